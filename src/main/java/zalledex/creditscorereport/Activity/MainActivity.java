/*
 * Runs the start screen: it shows a three-column grid of promoted apps, registers an app token
 * once, and preloads a full-screen ad that is shown when the start button is tapped. onCreate
 * binds the views, asks for permissions, starts the ad load, sends the token and then calls
 * setAppInList. setAppInList chooses between the cached server JSON and a fresh fetch, based on
 * how many hours have passed since the last fetch. callApiForApplist saves the response and its
 * timestamp, then runs setAppInList again, so the second pass reads the new cache. The three
 * static lists are filled by showMoreApps and handed to the grid adapter.
 */
package zalledex.creditscorereport.Activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import zalledex.creditscorereport.Adapter.AppList_Adapter_splash1;
import zalledex.creditscorereport.R;
import zalledex.creditscorereport.Splesh.BackActivity;
import zalledex.creditscorereport.Splesh.Glob;
import zalledex.creditscorereport.Splesh.Secondstart_activity;
import zalledex.creditscorereport.TokanData.CallAPI;
import zalledex.creditscorereport.TokanData.PreferencesUtils;
import zalledex.creditscorereport.TokanData.SendAppToken;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity implements View.OnClickListener{

    public static ArrayList<String> mResults = new ArrayList<>();
    static SharedPreferences.Editor editor;
    public RelativeLayout llStart;
    public RecyclerView app_list;
    int i = 0;
    private SharedPreferences sp;

    /**
     * Static, so the same list objects last across activity instances. The adapter holds these
     * exact objects, so the lists are cleared and refilled in place rather than replaced.
     */
    public static ArrayList<String> listIcon = new ArrayList<>();
    public static ArrayList<String> listName = new ArrayList<>();
    public static ArrayList<String> listUrl = new ArrayList<>();
    private int totalHours;
    /**
     * Milliseconds between now and the last stored fetch time; totalHours is derived from it.
     */
    private long diffMills = 0;
    /**
     * dataAvailable turns true once the cache holds at least one app. isAlreadyCall turns true
     * after a successful fetch and stops showMoreApps from fetching again when the cached list is
     * empty.
     */
    private boolean dataAvailable = false, isAlreadyCall = false;
    private PreferencesUtils pref;
    private InterstitialAd mInterstitialAdMob;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        bind();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // If any one of the six permissions is missing, all six are requested together under
            // request code 10. Before API 23 this check is skipped entirely.
            if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.INTERNET) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_CONTACTS) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_NETWORK_STATE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_WIFI_STATE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.INTERNET, Manifest.permission.WRITE_CONTACTS, Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_WIFI_STATE}, 10);
            }
        }
        // The ad has to be created before loadAdmobAd runs, because that method uses
        // mInterstitialAdMob directly.
        mInterstitialAdMob = createAdmobFullAd();
        loadAdmobAd();
        mResults.clear();
        // pref must be set before setAppInList, which reads both the timestamp and the JSON
        // through it.
        pref = PreferencesUtils.getInstance(this);
        setStoreToken(getResources().getString(R.string.app_name));
        setAppInList();
    }

    private void bind() {
        llStart = findViewById(R.id.llStart);
        llStart.setOnClickListener(this);

        app_list = findViewById(R.id.grid_More_Apps);
        app_list.setNestedScrollingEnabled(false);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        app_list.setLayoutManager(layoutManager);

    }

    /**
     * Both timestamps use the same pattern, so the gap is measured to the second. Example: a fetch
     * stored 5h59m ago gives diffMills 21,540,000, and integer division gives totalHours 5, so the
     * cache is used. A gap of exactly 6h gives 6, so the list is fetched again when online.
     */
    private void setAppInList() {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        String current_date = simpleDateFormat.format(calendar.getTime());
        String last_fetch_date =pref.getPrefString("time_of_get_app_splash");
        try {
            Date date1 = simpleDateFormat.parse(current_date);
            Date date2 = simpleDateFormat.parse(last_fetch_date);
            // Calculating the difference in milliseconds
            diffMills = date1.getTime() - date2.getTime();
            totalHours = (int) (diffMills / (60 * 60 * 1000));
        } catch (Exception e) {
            e.printStackTrace();
            // If the stored time cannot be parsed, as before any fetch has happened, totalHours
            // becomes 0. showMoreApps then runs and falls through to a fetch when no cached JSON
            // exists.
            totalHours = 0;
        }
        // A negative gap, such as after the clock was set back, fails this test and takes the
        // refresh branch.
        if (totalHours >= 0 && totalHours < 6) {
            showMoreApps();
        } else {

            if (isOnline()) {
                callApiForApplist();
            } else {
                showMoreApps();
            }
        }
    }

    /**
     * Parses the cached JSON, updates the global links, rebuilds the three lists and attaches a
     * new adapter. It can run on the fetch thread, because onSuccess calls back into setAppInList.
     */
    private void showMoreApps() {
        String data = pref.getPrefString("splash1_json");
        if (!TextUtils.isEmpty(data)) {
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(data);
                // optString returns an empty string for a missing key, so the existing Glob value
                // is kept unless the JSON has a non-empty one.
                if (jsonObject.optString("ac_link") != null && !TextUtils.isEmpty(jsonObject.optString("ac_link"))) {
                    Glob.acc_link = jsonObject.optString("ac_link");
                }
                if (jsonObject.optString("privacy_link") != null && !TextUtils.isEmpty(jsonObject.optString("privacy_link"))) {
                    Glob.privacy_link = jsonObject.optString("privacy_link");
                }
                // getJSONArray throws if "data" is missing or not an array. The catch below then
                // leaves the lists and the adapter as they were.
                JSONArray jsonArray = jsonObject.getJSONArray("data");

                if (jsonArray.length() != 0) {
                    dataAvailable = true;
                    // The lists are cleared first so that each call rebuilds them instead of
                    // adding duplicates.
                    listIcon.clear();
                    listName.clear();
                    listUrl.clear();
                    // Each item needs all three keys. If one is missing, getString throws, the
                    // loop stops, and the lists are left partly filled with no new adapter set.
                    for (int j = 0; j < jsonArray.length(); j++) {
                        JSONObject json = jsonArray.getJSONObject(j);
                        String appName = json.getString("application_name");
                        String appUrl = json.getString("application_link");
                        String iconName = json.getString("icon");
                        System.out.println("photo_name -" + appName);
                        System.out.println("photo_link -" + appUrl);
                        System.out.println("photo_icon -" + iconName);
                        Log.e(" data ", "photo_name -" + appName);
                        Log.e(" data ", "photo_link -" + appUrl);
                        Log.e(" data ", "photo_icon -" + iconName);
                        // The icon field holds only a file name, which is added to a fixed base
                        // URL to make the image address.
                        String icon = "http://appstore.example/androtech/images/" + iconName;
                        listIcon.add(icon);
                        listName.add(appName);
                        listUrl.add(appUrl);
                    }
                    final AppList_Adapter_splash1 adapterApp = new AppList_Adapter_splash1(this, listUrl, listIcon, listName);
                    // RecyclerView must be changed on the UI thread, and this code may be running
                    // on the thread started by callApiForApplist.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            app_list.setAdapter(adapterApp);
                        }
                    });
                } else {
                    // An empty "data" array triggers at most one fetch per activity instance,
                    // because a successful fetch sets isAlreadyCall.
                    if (!isAlreadyCall) {
                        callApiForApplist();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {
            // With no cached JSON at all, a fetch is started whether or not one has already run.
            callApiForApplist();
        }
    }


    private void callApiForApplist() {
        // The request runs on a new thread, using a path built from "splash_44/" and the global
        // app ID.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String url = "splash_44/" + Glob.appID;

                CallAPI.callGet("", url, false, new CallAPI.ResultCallBack() {
                    @Override
                    public void onSuccess(int code, String response) {
                        isAlreadyCall = true;
                        System.out.println("Response-" + response);
                        System.out.println("Code-" + code);

                        // The raw response is cached whatever the status code is, and showMoreApps
                        // decides later whether it can be used.
                        pref.setPrefString("splash1_json", response);
                        // The timestamp is saved before setAppInList runs again, so the new gap is
                        // about 0 hours and the cache path is taken instead of another fetch.
                        setTimeForApp();
                        setAppInList();
                    }

                    // On failure or cancel nothing happens: the grid keeps whatever it showed
                    // before, and the next launch tries again because the old timestamp is
                    // unchanged.
                    @Override
                    public void onFailure(int code, String response) {

                    }

                    @Override
                    public void onCancelled() {

                    }
                });
            }
        }).start();
    }

    /**
     * Stores the current time in the same pattern that setAppInList parses.
     */
    void setTimeForApp() {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        String current_date = simpleDateFormat.format(calendar.getTime());
        pref.setPrefString("time_of_get_app_splash",current_date);
    }

    private String tokenState;

    /**
     * Key "gm" works as a three-state flag: "" is set to "0", and "0" while online sends the token
     * and then stores "1". The flag is set to "1" as soon as the task starts, without waiting for
     * its result, so later launches skip sending. When offline it stays "0" and the token is tried
     * again on the next launch.
     */
    private void setStoreToken(String appName) {
        sp = getSharedPreferences(getPackageName(), MODE_PRIVATE);
        tokenState = sp.getString("gm", "");
        if (i == 0 && tokenState.equals("")) {
            SharedPreferences.Editor editor = sp.edit();

            editor.putString("gm", "0");
            editor.commit();

            tokenState = sp.getString("gm", "");
        }


        if (isOnline()) {
            try {

                if (tokenState.equals("0") ) {

                    new SendAppToken(getApplicationContext()).execute(appName);

                    editor = sp.edit();

                    editor.putString("gm", "1");
                    editor.commit();
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == llStart.getId()) {
            // The next screen starts first, and then the ad is shown on top of it if one has
            // finished loading.
            startActivity(new Intent(MainActivity.this, Secondstart_activity.class));
            showAdmobInterstitial();
        }
    }

    /**
     * Returns true for a network that is connected or still connecting, and false when there is no
     * active network.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The BackActivity screen is launched after the default back handling has run.
        startActivity(new Intent(this, BackActivity.class));
    }

    private InterstitialAd createAdmobFullAd() {
        final InterstitialAd admobAd = new InterstitialAd(this);
        admobAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        admobAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

            }


            @Override
            public void onAdOpened() {

            }


            @Override
            public void onAdClosed() {
                // A new ad starts loading as soon as one is closed, so the next tap has one ready.
                loadAdmobAd();
            }
        });
        return admobAd;
    }

    private void loadAdmobAd() {
        AdRequest request = new AdRequest.Builder().build();
        mInterstitialAdMob.loadAd(request);
    }

    private void showAdmobInterstitial() {
        // If the ad has not loaded yet, nothing is shown and navigation carries on.
        if (mInterstitialAdMob != null && mInterstitialAdMob.isLoaded()) {
            mInterstitialAdMob.show();
        }
    }


}
