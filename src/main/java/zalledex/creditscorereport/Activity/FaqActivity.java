/*
 * Shows the questions and answers that the layout holds, full screen, with only the back icon
 * wired to finish it; Credit_Activity opens it from its ninth card.
 */
package zalledex.creditscorereport.Activity;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import zalledex.creditscorereport.R;

/**
 * Questions and answers on credit scores; the text is in the layout.
 */
public class FaqActivity extends AppCompatActivity implements View.OnClickListener {

    ImageView iv_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the back icon registers this listener, so no other id reaches this switch.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
