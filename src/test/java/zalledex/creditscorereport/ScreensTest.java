/*
 * Opens each screen after the launch screen directly, with the extras its caller sends, and checks
 * what it shows and where its buttons lead. open sets the intent's class to the screen. tap clicks
 * a view and returns the intent that click started. text reads a TextView.
 */
package zalledex.creditscorereport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import zalledex.creditscorereport.Activity.Credit_Activity;
import zalledex.creditscorereport.Activity.DetailsActivity;
import zalledex.creditscorereport.Activity.FaqActivity;
import zalledex.creditscorereport.Activity.MainActivity;
import zalledex.creditscorereport.Activity.Selterllc_Loan_Activity;
import zalledex.creditscorereport.Activity.Selterllc_Loan_result;
import zalledex.creditscorereport.Splesh.BackActivity;
import zalledex.creditscorereport.Splesh.Glob;
import zalledex.creditscorereport.Splesh.Secondstart_activity;

/** The screens after the launch screen, each with the intent its caller sends. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setClass fills in the component, so the same Intent with its extras becomes the launch
        // intent; setup drives the activity through create to resume and makes it visible.
        return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    private static Intent tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // getNextStartedActivity takes the oldest started intent not yet read, and gives null when
        // the click started nothing, so taps are checked in order.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void exitScreenShowsThePromotedAppsYesClosesNoReturns() throws Exception {
        // The exit screen reads MainActivity's static lists, so the test fills all three with two
        // entries and each position is one app.
        MainActivity.listName.clear();
        MainActivity.listName.addAll(Arrays.asList("Alpha", "Beta"));
        MainActivity.listUrl.clear();
        MainActivity.listUrl.addAll(Arrays.asList("market://details?id=a", "market://details?id=b"));
        MainActivity.listIcon.clear();
        MainActivity.listIcon.addAll(Arrays.asList("a.png", "b.png"));

        BackActivity exit = open(BackActivity.class, new Intent());
        // The adapter is set in onCreate, so no polling is needed.
        assertEquals(Arrays.asList("Alpha", "Beta"), MainActivityTest.shownNames(exit.findViewById(R.id.grid_More_Apps), false));
        assertEquals(MainActivity.class.getName(), tap(exit, R.id.btn_no).getComponent().getClassName());
        assertTrue(exit.isFinishing());

        exit = open(BackActivity.class, new Intent());
        // Yes starts nothing and finishes through finishAffinity.
        assertNull(tap(exit, R.id.btn_yes));
        assertTrue(exit.isFinishing());
    }

    @Test
    public void secondStartOpensTopicsLoanAndTheServerLinks() {
        // The two links differ so that the two intents can be told apart; the screen reads them at
        // tap time.
        Glob.privacy_link = "https://store.test/privacy";
        Glob.acc_link = "https://store.test/more";
        Secondstart_activity second = open(Secondstart_activity.class, new Intent());

        assertEquals(Credit_Activity.class.getName(), tap(second, R.id.btn_start).getComponent().getClassName());
        assertEquals(Selterllc_Loan_Activity.class.getName(), tap(second, R.id.btn_loan).getComponent().getClassName());
        Intent privacy = tap(second, R.id.btn_privacy);
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals("https://store.test/privacy", privacy.getDataString());
        assertEquals("https://store.test/more", tap(second, R.id.btn_more_apps).getDataString());
    }

    @Test
    public void topicCardsOpenDetailsWithTheirNumberAndCardNineTheFaq() {
        Credit_Activity topics = open(Credit_Activity.class, new Intent());

        // Card 3 passes its number as the string "3", which DetailsActivity turns into index 2.
        Intent details = tap(topics, R.id.card3);
        assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("3", details.getStringExtra("Credit_app_"));
        // Card 9 leads to the FAQ instead of a details page.
        assertEquals(FaqActivity.class.getName(), tap(topics, R.id.card9).getComponent().getClassName());
        tap(topics, R.id.iv_back);
        assertTrue(topics.isFinishing());
    }

    @Test
    public void detailsShowTheChosenTopic() {
        DetailsActivity details = open(DetailsActivity.class, new Intent().putExtra("Credit_app_", "3"));

        // Compared with the resources rather than fixed text, so a wording change in the arrays
        // keeps the test passing.
        assertEquals(details.getResources().getStringArray(R.array.credit_titles)[2], text(details, R.id.tv_title));
        assertEquals(details.getResources().getStringArray(R.array.credit_texts)[2], text(details, R.id.tv_text));
        tap(details, R.id.iv_back);
        assertTrue(details.isFinishing());
    }

    @Test
    public void faqShowsQuestionsAndAnswers() {
        FaqActivity faq = open(FaqActivity.class, new Intent());

        // Only the start of the layout text is checked.
        assertTrue(text(faq, R.id.tv_faq).startsWith("Q: Does checking my own score lower it?"));
        tap(faq, R.id.iv_back);
        assertTrue(faq.isFinishing());
    }

    @Test
    public void loanCalculatorSendsEmiAndInterestOrToastsOnAnEmptyField() {
        Selterllc_Loan_Activity loan = open(Selterllc_Loan_Activity.class, new Intent());
        ((EditText) loan.findViewById(R.id.et_amount)).setText("100000");
        ((EditText) loan.findViewById(R.id.et_interest)).setText("12");

        // With the tenure still empty, nothing starts and the fill-all-fields toast shows.
        assertNull(tap(loan, R.id.btn_calculate));
        assertEquals(loan.getString(R.string.fill_all_fields), ShadowToast.getTextOfLatestToast());

        ((EditText) loan.findViewById(R.id.et_tenure)).setText("12");
        Intent result = tap(loan, R.id.btn_calculate);
        assertEquals(Selterllc_Loan_result.class.getName(), result.getComponent().getClassName());
        // 100000 at 12 % for 12 months gives interest 6618.55 and an EMI of 8884.88, as traced in
        // calculate.
        assertEquals("6618.55", result.getStringExtra("Key"));
        assertEquals("8884.88", result.getStringExtra("Key1"));
    }

    @Test
    public void loanResultShowsInterestAndEmi() {
        Selterllc_Loan_result result = open(Selterllc_Loan_result.class,
                new Intent().putExtra("Key", "6618.55").putExtra("Key1", "8884.88"));

        assertEquals("6618.55", text(result, R.id.interest_total));
        assertEquals("8884.88", text(result, R.id.emi));
        // The result screen's back icon has the id Iv_back1, not iv_back.
        tap(result, R.id.Iv_back1);
        assertTrue(result.isFinishing());
    }
}
