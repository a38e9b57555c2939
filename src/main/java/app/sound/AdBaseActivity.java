/*
 * Abstract activity base that fixes the ad unit, app and placement identifier strings for its
 * subclasses and holds a shared Animation field. onCreate only forwards to BaseActivity.
 */
package app.sound;

import android.os.Bundle;
import android.view.animation.Animation;

import base.BaseActivity;

public abstract class AdBaseActivity extends BaseActivity {
    public final String admobAdUnitId = "ADMOB_AD_UNIT_ID";
    public final String admobSecondAdUnitId = "ADMOB_SECOND_AD_UNIT_ID";
    public final String admobAppId = "ADMOB_APP_ID";
    public final String facebookAppId = "FACEBOOK_APP_ID";
    public Animation animation;
    public final String spareUnitId = "";
    public final String spareAppId = "";
    public final String facebookPlacementId = "FACEBOOK_PLACEMENT_ID";
    public final String facebookSecondPlacementId = "FACEBOOK_SECOND_PLACEMENT_ID";

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }
}
