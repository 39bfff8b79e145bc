// Stand-in for the ads SDK's listener (no ad service is rebuilt): every callback does nothing by default.
package com.google.android.gms.ads;

public class AdListener {

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }
}
