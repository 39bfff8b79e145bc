/*
 * Makes one synchronous GET against baseUrl and reports through exactly one of three callback
 * methods. onSuccess is for a 2xx status, onFailure for any other status, and onCancelled for an
 * I/O error. The body comes from the input stream on 2xx and from the error stream otherwise, read
 * as UTF-8 lines. The tests set baseUrl to their local server's address.
 */
package zalledex.creditscorereport.TokanData;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Blocking requests to the store server. Callers run it off the UI thread.
 */
public class CallAPI {

    // Every request url is relative to this.
    public static String baseUrl = "http://appstore.example/androtech/";

    public interface ResultCallBack {
        void onSuccess(int code, String response);

        void onFailure(int code, String response);

        // No answer came (connection or I/O error).
        void onCancelled();
    }

    /**
     * GETs baseUrl + url. With useToken the token goes along in the "token" header.
     */
    public static void callGet(String token, String url, boolean useToken, ResultCallBack callBack) {
        int code;
        String response;
        HttpURLConnection connection = null;
        try {
            // url is appended as given, so callers encode query values themselves, as SendAppToken
            // does with Uri.encode.
            connection = (HttpURLConnection) new URL(baseUrl + url).openConnection();
            if (useToken) {
                connection.setRequestProperty("token", token);
            }
            // getResponseCode sends the request and waits for the status. An unreachable host or a
            // broken connection surfaces as IOException.
            code = connection.getResponseCode();
            // code / 100 == 2 covers 200 to 299. getErrorStream gives null when there is no body,
            // which becomes an empty response.
            InputStream in = code / 100 == 2 ? connection.getInputStream() : connection.getErrorStream();
            response = in == null ? "" : read(in);
        } catch (IOException e) {
            e.printStackTrace();
            // The callback runs before the finally block disconnects, even though the method
            // returns here.
            callBack.onCancelled();
            return;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        // The callback runs on the calling thread after the connection is closed, so a caller on a
        // worker thread must post to the UI thread itself.
        if (code / 100 == 2) {
            callBack.onSuccess(code, response);
        } else {
            callBack.onFailure(code, response);
        }
    }

    private static String read(InputStream in) throws IOException {
        StringBuilder builder = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine drops line ends and each line gets '\n' back, so a non-empty result
                // always ends with a newline.
                builder.append(line).append('\n');
            }
        }
        return builder.toString();
    }
}
