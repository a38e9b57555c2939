package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the ad SDK's start-up (see README): no network; it keeps the app id it was given.
 */
public final class MobileAds {
    public static String appId;

    /**
     * Only stores and logs the id.
     */
    public static void initialize(Context context, String appId) {
        MobileAds.appId = appId;
        Log.d("MobileAds", "initialized with " + appId);
    }
}
