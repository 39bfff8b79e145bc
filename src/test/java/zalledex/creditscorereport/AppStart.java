/*
 * Starts the app the way the launcher would and prints the promoted app names the grid ends up
 * showing and the token requests the local server recorded. It points CallAPI.baseUrl at a fresh
 * StoreServer before the launch and stops the server at the end.
 */
package zalledex.creditscorereport;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import storeserver.StoreServer;
import zalledex.creditscorereport.TokanData.CallAPI;

/**
 * The app's start, not a test: Robolectric, as the host, launches the launcher activity that the
 * manifest names, online, against the store-server stand-in, and prints what the launch screen
 * shows. Run it with: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        StoreServer server = new StoreServer();
        CallAPI.baseUrl = server.baseUrl();
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class name comes from the manifest's launch intent, so changing the launcher
        // activity needs no change here.
        Class<? extends Activity> screen = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);

        Activity activity = Robolectric.buildActivity(screen, launcher).setup().get();
        System.out.println("Started " + screen.getSimpleName() + "; promoted apps: "
                + MainActivityTest.shownNames(activity.findViewById(R.id.grid_More_Apps), true));
        // The token request runs on its own worker, so this half-second pause gives it time to
        // reach the server; if it takes longer, the printed list is empty.
        Thread.sleep(500);
        System.out.println("Token requests the store server got: " + server.tokenRequests);
        server.stop();
    }
}
