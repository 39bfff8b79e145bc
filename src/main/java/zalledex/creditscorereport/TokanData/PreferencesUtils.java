/*
 * Keeps one wrapper around the private SharedPreferences file named after the package, and
 * rebuilds it only when a different application context asks. Values are written with commit,
 * which blocks until they are stored, so a read right after a set sees the new value.
 */
package zalledex.creditscorereport.TokanData;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String settings kept in the app's SharedPreferences, one instance for the application.
 */
public class PreferencesUtils {

    private static PreferencesUtils instance;

    private final Context context;
    private final SharedPreferences preferences;

    private PreferencesUtils(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public static synchronized PreferencesUtils getInstance(Context context) {
        // Keying on the application context keeps the static instance from holding an activity.
        Context application = context.getApplicationContext();
        if (instance == null || instance.context != application) {
            instance = new PreferencesUtils(application);
        }
        return instance;
    }

    /** Returns "" when the key was never set. */
    public String getPrefString(String key) {
        return preferences.getString(key, "");
    }

    public void setPrefString(String key, String value) {
        preferences.edit().putString(key, value).commit();
    }
}
