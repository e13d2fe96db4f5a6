package com.jaltetix.womenphotosuits114;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Loads one interstitial for the given unit id and holds it, once loaded, for getCached().
 */
public class InterstitialAdManager {

    private static InterstitialAd cached;

    public InterstitialAdManager(Context context, String adUnitId) {
        final InterstitialAd interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(adUnitId);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                cached = interstitialAd;
            }
        });
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * The held interstitial while it is loaded; null before the first load and once it is shown.
     */
    public static InterstitialAd getCached() {
        return cached != null && cached.isLoaded() ? cached : null;
    }
}
