/*
 * Holds public static fields that the Secondstart_activity buttons read when they are tapped, so a
 * new value holds from its next use on.
 */
package zalledex.creditscorereport.Splesh;

/**
 * App-wide settings. MainActivity replaces the two links with the ones the store server sends.
 */
public class Glob {

    // This app's id on the store server.
    public static String appID = "44";

    public static String acc_link = "http://appstore.example/androtech/more_apps.html";

    public static String privacy_link = "http://appstore.example/androtech/privacy_policy.html";
}
