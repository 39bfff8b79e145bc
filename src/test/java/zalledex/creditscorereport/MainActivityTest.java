/*
 * Launches MainActivity through the package's launch intent, with a fresh local StoreServer for
 * each test. The tests check the whole launch screen: filling the grid from the server and caching
 * the JSON with its fetch time; reusing that cache under six hours or when offline; sending the
 * install token once; opening the second screen behind an interstitial; opening tapped apps; and
 * handing Back to the exit screen. MainActivity's lists and Glob's links are static, so
 * startServer clears them first.
 */
package zalledex.creditscorereport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import storeserver.StoreServer;
import zalledex.creditscorereport.Activity.MainActivity;
import zalledex.creditscorereport.Splesh.BackActivity;
import zalledex.creditscorereport.Splesh.Glob;
import zalledex.creditscorereport.Splesh.Secondstart_activity;
import zalledex.creditscorereport.TokanData.CallAPI;
import zalledex.creditscorereport.TokanData.PreferencesUtils;

/** The launch screen, started from the launcher against the store-server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The names the grid must show, in this order, after a fetch from the server.
     */
    static final List<String> SERVER_APPS = Arrays.asList("Daily Budget Planner", "GST Calculator", "Bank Balance Check");
    /**
     * A one-app cache entry: a data array whose items hold application_name, application_link and
     * icon.
     */
    static final String CACHED = "{\"data\":[{\"application_name\":\"Cached App\",\"application_link\":\"market://details?id=cached\",\"icon\":\"c.png\"}]}";

    private final Application app = RuntimeEnvironment.getApplication();
    private StoreServer server;

    @Before
    public void startServer() throws Exception {
        server = new StoreServer();
        CallAPI.baseUrl = server.baseUrl();
        // These lists are static and would otherwise keep the apps of earlier tests.
        MainActivity.listName.clear();
        MainActivity.listUrl.clear();
        MainActivity.listIcon.clear();
        // Emptied so a test can tell that the links came from the server.
        Glob.acc_link = "";
        Glob.privacy_link = "";
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private MainActivity launch() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Makes sure the manifest's launcher really is MainActivity before building it.
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
    }

    /** Waits for the worker thread to hand the grid its adapter, then lays the grid out. */
    static List<String> shownNames(RecyclerView grid, boolean wait) throws InterruptedException {
        // Polls up to 250 rounds of 20 ms, about five seconds. Each round idles the main looper so
        // that posted work, such as setting the adapter, runs. With wait false the grid is read at
        // once.
        for (int i = 0; wait && grid.getAdapter() == null && i < 250; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The grid is measured and laid out by hand at 1080 by 1920 so the RecyclerView creates
        // its child views; only children that fit in that area are read.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            // Each child is one item view, and its txtname TextView holds the app name.
            names.add(((TextView) grid.getChildAt(i).findViewById(R.id.txtname)).getText().toString());
        }
        return names;
    }

    private RecyclerView grid(MainActivity activity) {
        return activity.findViewById(R.id.grid_More_Apps);
    }

    /**
     * Writes the two keys the tests expect the launch screen to keep its cache in, with the fetch
     * time set minutesAgo minutes back, in dd-MM-yyyy HH:mm:ss.
     */
    private void cache(String json, int minutesAgo) {
        Calendar fetched = Calendar.getInstance();
        fetched.add(Calendar.MINUTE, -minutesAgo);
        PreferencesUtils pref = PreferencesUtils.getInstance(app);
        pref.setPrefString("splash1_json", json);
        pref.setPrefString("time_of_get_app_splash", new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(fetched.getTime()));
    }

    @Test
    public void firstOnlineLaunchShowsAppsFromServerAndCachesThem() throws Exception {
        MainActivity activity = launch();

        // The list arrives from a worker thread, so the grid is polled until its adapter is set.
        assertEquals(SERVER_APPS, shownNames(grid(activity), true));
        PreferencesUtils pref = PreferencesUtils.getInstance(app);
        assertTrue(pref.getPrefString("splash1_json").contains("Bank Balance Check"));
        assertFalse(pref.getPrefString("time_of_get_app_splash").isEmpty());
        // The launch screen also replaces both Glob links with the ones in the server's answer.
        assertEquals("https://store.test/credit-score-report/privacy", Glob.privacy_link);
        assertEquals("https://store.test/developer/more-apps", Glob.acc_link);
    }

    @Test
    public void cacheIsShownUnderSixHoursAndRefetchedFromSixWhenOnline() throws Exception {
        // Five hours 59 minutes old counts as fresh: the cached app shows without waiting, and
        // after 300 ms the server has had no list request.
        cache(CACHED, 5 * 60 + 59);
        assertEquals(Arrays.asList("Cached App"), shownNames(grid(launch()), false));
        Thread.sleep(300);
        assertEquals(0, server.listRequests.size());

        // Exactly six hours old counts as stale, so one list request arrives and the server's apps
        // replace the cache.
        cache(CACHED, 6 * 60);
        assertEquals(SERVER_APPS, shownNames(grid(launch()), true));
        assertEquals(1, server.listRequests.size());

        // Seven hours old but with no active network: the stale cache is shown and no request is
        // made, so the count stays at 1.
        cache(CACHED, 7 * 60);
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertEquals(Arrays.asList("Cached App"), shownNames(grid(launch()), false));
        Thread.sleep(300);
        assertEquals(1, server.listRequests.size());
    }

    @Test
    public void tokenIsSentOnceOnTheFirstOnlineLaunch() throws Exception {
        // The id goes into Robolectric's settings store, and SendAppToken reads it from there as
        // the token.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "install-7");
        launch();
        for (int i = 0; server.tokenRequests.isEmpty() && i < 250; i++) {
            Thread.sleep(20);
        }
        // The server recorded the decoded name and the header exactly once.
        assertEquals(Arrays.asList("app_name=Credit Score Report token=install-7"), server.tokenRequests);

        // A second launch sends nothing more; the 300 ms pause leaves time for any second request
        // to arrive.
        launch();
        Thread.sleep(300);
        assertEquals(1, server.tokenRequests.size());
    }

    @Test
    public void startOpensSecondScreenAndShowsTheInterstitialOverIt() {
        MainActivity activity = launch();
        activity.findViewById(R.id.llStart).performClick();

        assertEquals(Secondstart_activity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        List<String> ad = ShadowLog.getLogsForTag("InterstitialAd").stream().map(log -> log.msg).collect(Collectors.toList());
        // The ad stub's log shows the ad loaded at launch, shown on Start, and loaded again after
        // it closed.
        assertEquals(Arrays.asList("loaded", "shown", "loaded"), ad);
    }

    @Test
    public void tappingAnAppOpensItsLinkOrToastsWhenNothingCan() throws Exception {
        MainActivity activity = launch();
        RecyclerView grid = grid(activity);
        shownNames(grid, true);

        // The second child is the second server app, and its link is a market URI.
        grid.getChildAt(1).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("market://details?id=test.gst.calculator", view.getDataString());

        // checkActivities(true) makes startActivity throw when no activity resolves the intent, so
        // the second tap ends in the launch screen's toast.
        shadowOf(app).checkActivities(true);
        grid.getChildAt(1).performClick();
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backOpensTheExitScreen() {
        MainActivity activity = launch();
        // Back finishes the launch screen and starts the exit screen in its place.
        activity.onBackPressed();

        assertTrue(activity.isFinishing());
        assertEquals(BackActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
