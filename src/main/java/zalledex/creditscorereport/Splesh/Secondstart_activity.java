/*
 * A menu screen with four buttons that share one onClick. Two buttons start this app's topic list
 * and loan calculator. The other two hand Glob.privacy_link and Glob.acc_link to any installed app
 * that can view them. The links are read at tap time, so they are whatever was stored last, or
 * Glob's built-in values if nothing replaced them.
 */
package zalledex.creditscorereport.Splesh;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import zalledex.creditscorereport.Activity.Credit_Activity;
import zalledex.creditscorereport.Activity.Selterllc_Loan_Activity;
import zalledex.creditscorereport.R;

/**
 * Second start screen: the credit topics, the loan calculator and the two links that the launch
 * screen takes from the store server.
 */
public class Secondstart_activity extends AppCompatActivity implements View.OnClickListener {

    Button btn_start, btn_loan, btn_privacy, btn_more_apps;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_secondstart);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        bindview();
    }

    private void bindview() {
        btn_start = findViewById(R.id.btn_start);
        btn_start.setOnClickListener(this);

        btn_loan = findViewById(R.id.btn_loan);
        btn_loan.setOnClickListener(this);

        btn_privacy = findViewById(R.id.btn_privacy);
        btn_privacy.setOnClickListener(this);

        btn_more_apps = findViewById(R.id.btn_more_apps);
        btn_more_apps.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_start:
                // These are explicit intents and this screen is not finished, so Back from the
                // topics or the calculator returns here.
                startActivity(new Intent(Secondstart_activity.this, Credit_Activity.class));
                break;

            case R.id.btn_loan:
                startActivity(new Intent(Secondstart_activity.this, Selterllc_Loan_Activity.class));
                break;

            case R.id.btn_privacy:
                // startActivity throws ActivityNotFoundException when no installed app can view
                // the link.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Glob.privacy_link)));
                break;

            case R.id.btn_more_apps:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Glob.acc_link)));
                break;
        }
    }
}
