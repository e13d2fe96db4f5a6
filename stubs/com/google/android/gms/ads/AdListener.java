// Stand-in for the mobile ads SDK's AdListener: only the members this app overrides.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }
}
