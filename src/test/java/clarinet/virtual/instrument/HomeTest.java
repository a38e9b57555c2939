/*
 * Tests the home screen on three points. It checks the ad ids it reads from the recordingWidget
 * preferences and the notification permission request on start. It also checks the round trip to
 * the instrument screen that ends in an interstitial.
 */
package clarinet.virtual.instrument;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.google.android.gms.ads.MobileAds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void writeAdIds() {
        // commit writes synchronously, so the ids are in place before any activity reads them.
        app.getSharedPreferences("recordingWidget", 0).edit()
                .putString("admobId", "app-id").putString("interstitialIdName", "interstitial-id").putString("bannerId", "banner-id").commit();
    }

    @Test
    public void instrumentRoundTripShowsTheInterstitial() {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        // Idling runs the posted start-up work, after which the app id from the preferences has
        // reached MobileAds.
        shadowOf(getMainLooper()).idle();
        assertEquals("app-id", MobileAds.appId);

        // The first button opens the instrument screen for a result with request code 1212.
        home.binding.firstButton.performClick();
        ShadowActivity.IntentForResult opened = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(1212, opened.requestCode);
        assertEquals(BagpipeActivity.class.getName(), opened.intent.getComponent().getClassName());

        // The instrument is built from the same intent the home screen started.
        BagpipeActivity instrument = Robolectric.buildActivity(BagpipeActivity.class, opened.intent).setup().get();
        // Back on the instrument with nothing open finishes it with RESULT_OK.
        instrument.onBackPressed();
        ShadowActivity shadowInstrument = shadowOf(instrument);
        assertEquals(Activity.RESULT_OK, shadowInstrument.getResultCode());
        // Feeding that result back to the home screen is what shows the interstitial, seen here as
        // a toast naming its id.
        shadowOf(home).receiveResult(opened.intent, shadowInstrument.getResultCode(), shadowInstrument.getResultIntent());
        assertEquals("Interstitial ad: interstitial-id", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void notificationPermissionAskedOnlyWhenMissing() {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        // Without POST_NOTIFICATIONS granted, starting the home screen asks for it through the
        // system request action.
        Intent asked = shadowOf(home).getNextStartedActivity();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", asked.getAction());

        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        HomeActivity granted = Robolectric.setupActivity(HomeActivity.class);
        // Once the permission is granted, a new home screen starts nothing.
        assertNull(shadowOf(granted).getNextStartedActivity());
    }
}
