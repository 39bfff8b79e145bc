package zalledex.creditscorereport.Activity;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import zalledex.creditscorereport.R;

/**
 * Displays two values computed elsewhere. "Key" goes to the interest total and "Key1" to the EMI.
 * The starting intent must carry extras, or getExtras() is null here.
 */
public class Selterllc_Loan_result extends AppCompatActivity {

    ImageView Iv_back1;

    private TextView emi_rete4;
    private TextView intrest_rate;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selterllc__loan_result);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        Iv_back1=findViewById(R.id.Iv_back1);

        Iv_back1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        emi_rete4 = findViewById(R.id.emi);
        intrest_rate = findViewById(R.id.interest_total);
        emi_rete4.setText(getIntent().getExtras().getString("Key1"));
        intrest_rate.setText(getIntent().getExtras().getString("Key"));

        // Disabled so the fields act as display only.
        emi_rete4.setEnabled(false);
        intrest_rate.setEnabled(false);
    }
}
