/*
 * Reads the loan amount, the yearly rate and the tenure from three fields and works out the
 * installment with the annuity formula. It then starts the result screen with the interest and the
 * installment as two-decimal strings. onClick sends the calculate button to calculate and the back
 * icon to finish, and bindview must have run in onCreate before any click.
 */
package zalledex.creditscorereport.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import zalledex.creditscorereport.R;

import java.util.Locale;

/**
 * Loan calculator: amount, yearly interest rate in % and tenure in months give the monthly EMI and
 * the total interest, which Selterllc_Loan_result shows.
 */
public class Selterllc_Loan_Activity extends AppCompatActivity implements View.OnClickListener {

    ImageView iv_back;
    EditText et_amount, et_interest, et_tenure;
    Button btn_calculate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selterllc__loan);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        bindview();
    }

    private void bindview() {
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);

        et_amount = findViewById(R.id.et_amount);
        et_interest = findViewById(R.id.et_interest);
        et_tenure = findViewById(R.id.et_tenure);

        btn_calculate = findViewById(R.id.btn_calculate);
        btn_calculate.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.btn_calculate:
                calculate();
                break;
        }
    }

    /**
     * EMI = P * r * (1 + r)^n / ((1 + r)^n - 1), with r the monthly rate; P / n when the rate is 0.
     * The total interest comes from the unrounded EMI.
     */
    private void calculate() {
        String amount = et_amount.getText().toString().trim();
        String interest = et_interest.getText().toString().trim();
        String tenure = et_tenure.getText().toString().trim();
        // The || short-circuits, so an empty tenure toasts before parseInt sees it. A tenure of 0
        // is refused because both branches below would divide by zero. Text that is not a number
        // still makes a parse throw.
        if (TextUtils.isEmpty(amount) || TextUtils.isEmpty(interest) || TextUtils.isEmpty(tenure)
                || Integer.parseInt(tenure) == 0) {
            Toast.makeText(this, R.string.fill_all_fields, Toast.LENGTH_SHORT).show();
            return;
        }
        double principal = Double.parseDouble(amount);
        // 12 % a year gives 12 / 12 / 100 = 0.01 a month.
        double rate = Double.parseDouble(interest) / 12 / 100;
        int months = Integer.parseInt(tenure);

        double emi;
        // A zero rate gives growth 1 and growth - 1 = 0, so the loan is split evenly instead.
        if (rate == 0) {
            emi = principal / months;
        } else {
            // For 100000 at 0.01 over 12 months, growth = 1.01^12 ≈ 1.126825, so EMI = 100000 *
            // 0.01 * 1.126825 / 0.126825 ≈ 8884.88.
            double growth = Math.pow(1 + rate, months);
            emi = principal * rate * growth / (growth - 1);
        }
        // 8884.8788 * 12 - 100000 ≈ 6618.55, the pair the loan test expects.
        double totalInterest = emi * months - principal;

        Intent intent = new Intent(Selterllc_Loan_Activity.this, Selterllc_Loan_result.class);
        // Locale.US keeps a dot as the decimal mark whatever the device locale. The result screen
        // reads "Key" as the total interest and "Key1" as the EMI.
        intent.putExtra("Key", String.format(Locale.US, "%.2f", totalInterest));
        intent.putExtra("Key1", String.format(Locale.US, "%.2f", emi));
        startActivity(intent);
    }
}
