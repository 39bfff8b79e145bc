/*
 * Shows one credit topic, full screen: the one-based number in the String extra "Credit_app_"
 * picks the title and the text at the same index of the credit_titles and credit_texts arrays, and
 * the back icon finishes the screen.
 */
package zalledex.creditscorereport.Activity;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import zalledex.creditscorereport.R;

/**
 * One credit topic. Credit_Activity sends its number, "1" to "8", as the String extra
 * "Credit_app_".
 */
public class DetailsActivity extends AppCompatActivity implements View.OnClickListener {

    ImageView iv_back;
    TextView tv_title, tv_text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        bindview();

        // The extra counts from 1, so "3" gives index 2, as the details test checks. If the extra
        // is missing or not a number, parseInt throws NumberFormatException. A number past the
        // arrays' length throws ArrayIndexOutOfBoundsException on the next line.
        int topic = Integer.parseInt(getIntent().getStringExtra("Credit_app_")) - 1;
        tv_title.setText(getResources().getStringArray(R.array.credit_titles)[topic]);
        tv_text.setText(getResources().getStringArray(R.array.credit_texts)[topic]);
    }

    private void bindview() {
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);

        tv_title = findViewById(R.id.tv_title);
        tv_text = findViewById(R.id.tv_text);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
