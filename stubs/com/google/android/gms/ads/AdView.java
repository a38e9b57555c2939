package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for the ad SDK's banner (see README): no network; it shows the unit id it was given.
 */
public final class AdView extends TextView {
    public String adUnitId;

    public AdView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.LTGRAY);
        setTextColor(Color.BLACK);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * loadAd here takes no request and only shows the unit id.
     */
    public void loadAd() {
        setText("Ad banner: " + adUnitId);
    }
}
