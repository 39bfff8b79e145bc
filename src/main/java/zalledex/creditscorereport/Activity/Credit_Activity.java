/*
 * Shows a full-screen menu of nine image cards and a back button, all sent to one click handler.
 * Cards one to eight each open DetailsActivity with the card's number as a string extra under
 * "Credit_app_". Card nine opens FaqActivity with no extra. Every card click sets the static flag
 * firstfb1 before launching, and bindview must run after setContentView so the views exist.
 */
package zalledex.creditscorereport.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import zalledex.creditscorereport.R;

public class Credit_Activity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Static, so one value is shared by every instance and outlives this activity while the
     * process lives; this class only ever sets it to true.
     */
    public static boolean firstfb1;
    ImageView card1, card2, card3, card4, card5, card6, card7, card8, card9, iv_back;

    /**
     * Reused by every click, each branch overwriting it with a new Intent before starting it.
     */
    Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit_);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Needs the layout inflated above, or findViewById returns null and setOnClickListener
        // throws a NullPointerException.
        bindview();


    }

    /**
     * Looks up the back button and each card in the current layout and registers this activity as
     * their shared click listener.
     */
    private void bindview() {

        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);

        card1 = findViewById(R.id.card1);
        card1.setOnClickListener(this);

        card2 = findViewById(R.id.card2);
        card2.setOnClickListener(this);

        card3 = findViewById(R.id.card3);
        card3.setOnClickListener(this);

        card4 = findViewById(R.id.card4);
        card4.setOnClickListener(this);

        card5 = findViewById(R.id.card5);
        card5.setOnClickListener(this);

        card6 = findViewById(R.id.card6);
        card6.setOnClickListener(this);


        card7 = findViewById(R.id.card7);
        card7.setOnClickListener(this);

        card8 = findViewById(R.id.card8);
        card8.setOnClickListener(this);

        card9 = findViewById(R.id.card9);
        card9.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {

        // Each case matches one registered view's id; a view with any other id does nothing.
        switch (v.getId()) {

            case R.id.iv_back:
                // Closes this screen, so the user returns to whatever activity started it.
                finish();
                break;

            case R.id.card1:
                firstfb1 = true;
                intent = new Intent(Credit_Activity.this, DetailsActivity.class);
                // The value is a String, for example "1" for card1, so the receiver must read it
                // with getStringExtra rather than as an int.
                intent.putExtra("Credit_app_", "1");
                startActivity(intent);

                break;

            case R.id.card2:
                firstfb1 = true;
                intent = new Intent(Credit_Activity.this, DetailsActivity.class);
                intent.putExtra("Credit_app_", "2");
                startActivity(intent);

                break;
            case R.id.card3:
                firstfb1 = true;
                intent = new Intent(Credit_Activity.this, DetailsActivity.class);
                intent.putExtra("Credit_app_", "3");
                startActivity(intent);

                break;
            case R.id.card4:
                firstfb1 = true;
                intent = new Intent(Credit_Activity.this, DetailsActivity.class);
                intent.putExtra("Credit_app_", "4");
                startActivity(intent);

                break;
            case R.id.card5:
                firstfb1 = true;
                intent = new Intent(Credit_Activity.this, DetailsActivity.class);
                intent.putExtra("Credit_app_", "5");
                startActivity(intent);

                break;
            case R.id.card6:
                firstfb1 = true;
                intent = new Intent(Credit_Activity.this, DetailsActivity.class);
                intent.putExtra("Credit_app_", "6");
                startActivity(intent);

                break;

            case R.id.card7:
                firstfb1 = true;
                intent = new Intent(Credit_Activity.this, DetailsActivity.class);
                intent.putExtra("Credit_app_", "7");
                startActivity(intent);
                break;


            case R.id.card8:
                firstfb1 = true;
                intent = new Intent(Credit_Activity.this, DetailsActivity.class);
                intent.putExtra("Credit_app_", "8");
                startActivity(intent);

                break;
            case R.id.card9:
                firstfb1 = true;
                // Unlike the other cards, this one targets FaqActivity and adds no extra, yet it
                // still sets the flag.
                intent = new Intent(Credit_Activity.this, FaqActivity.class);
                startActivity(intent);

                break;
        }

    }




}
