/*
 * Runs on an AsyncTask worker. It reads the ANDROID_ID and GETs app_token with the first execute
 * argument as the URL-encoded app_name and the id in the "token" header. It only logs the outcome
 * under the tag SendAppToken, and it returns nothing to onPostExecute.
 */
package zalledex.creditscorereport.TokanData;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.Settings;
import android.util.Log;

/**
 * Sends the app's name and this install's token (its ANDROID_ID) to the store server.
 */
public class SendAppToken extends AsyncTask<String, Void, Void> {

    private final Context context;

    public SendAppToken(Context context) {
        this.context = context;
    }

    @Override
    protected Void doInBackground(String... appName) {
        String token = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // appName[0] must be given; execute with no arguments throws
        // ArrayIndexOutOfBoundsException here. The server receives the decoded name, for example
        // "Credit Score Report".
        CallAPI.callGet(token, "app_token?app_name=" + Uri.encode(appName[0]), true, new CallAPI.ResultCallBack() {
            @Override
            public void onSuccess(int code, String response) {
                Log.d("SendAppToken", "sent: " + code);
            }

            @Override
            public void onFailure(int code, String response) {
                Log.e("SendAppToken", "refused: " + code + " " + response);
            }

            @Override
            public void onCancelled() {
                Log.e("SendAppToken", "no answer");
            }
        });
        return null;
    }
}
