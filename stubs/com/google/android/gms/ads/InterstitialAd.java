package com.google.android.gms.ads;

import android.app.Activity;
import android.widget.Toast;

/**
 * Stand-in for the ad SDK's interstitial (see README): no network; showing it tells the unit id
 * it was loaded with.
 */
public final class InterstitialAd {
    public final String adUnitId;

    private InterstitialAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Returns the ad at once; the SDK reports loads through a callback.
     */
    public static InterstitialAd load(Activity activity, String adUnitId) {
        return new InterstitialAd(adUnitId);
    }

    public void show(Activity activity) {
        Toast.makeText(activity, "Interstitial ad: " + adUnitId, Toast.LENGTH_SHORT).show();
    }
}
