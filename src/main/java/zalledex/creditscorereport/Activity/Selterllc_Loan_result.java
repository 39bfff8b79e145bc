/*
 * Shows a loan EMI and total interest that another screen has already worked out and passed in as
 * intent extras. The values are displayed read-only, and the back icon closes the screen.
 */
package zalledex.creditscorereport.Activity;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import zalledex.creditscorereport.R;

public class Selterllc_Loan_result extends AppCompatActivity {

    ImageView Iv_back1;

    private TextView emi;
    private TextView interest_total;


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

        emi = findViewById(R.id.emi);
        interest_total = findViewById(R.id.interest_total);
        // The launching intent must carry extras, or getExtras returns null and this line throws.
        // "Key1" holds the EMI and "Key" holds the total interest.
        emi.setText(getIntent().getExtras().getString("Key1"));
        interest_total.setText(getIntent().getExtras().getString("Key"));

        // The fields are disabled so the passed-in values are shown but cannot be changed.
        emi.setEnabled(false);
        interest_total.setEnabled(false);
    }
}
