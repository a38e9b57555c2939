/*
 * Robolectric tests that start the app the way a launcher would and check the splash screen. They
 * check its title and black background, the preference values it writes for the recording widget,
 * and its timed move to HomeActivity. One test steps the main looper's clock just short of and
 * then exactly to one second. The other stops the activity early and checks that nothing opens
 * afterwards.
 */
package clarinet.virtual.instrument;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private ActivityController<BeforeSplashScreen> launch() {
        // The launch intent resolves the manifest's launcher activity; the next line checks that
        // it is the splash screen.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(BeforeSplashScreen.class.getName(), intent.getComponent().getClassName());
        // setup() runs the activity through create, start and resume, so work posted during those
        // steps is already queued.
        return Robolectric.buildActivity(BeforeSplashScreen.class, intent).setup();
    }

    @Test
    public void showsTitleWritesPreferencesAndOpensHomeAfterOneSecond() {
        BeforeSplashScreen splash = launch().get();
        assertEquals(app.getString(R.string.app_name) + "\nv 1.11", splash.binding.titleView.getText().toString());
        assertEquals(Color.BLACK, ((ColorDrawable) splash.binding.container.getBackground()).getColor());
        // Mode 0 is Context.MODE_PRIVATE; the splash must have written these keys by the time
        // setup returns.
        SharedPreferences prefs = app.getSharedPreferences("recordingWidget", 0);
        assertEquals("ADMOB_APP_ID", prefs.getString("admobId", null));
        assertEquals("ADMOB_AD_UNIT_ID", prefs.getString("bannerId", null));
        assertEquals("ADMOB_SECOND_AD_UNIT_ID", prefs.getString("interstitialIdName", null));
        assertEquals("FACEBOOK_PLACEMENT_ID", prefs.getString("fanBannerId", null));
        assertEquals("clarinet.virtual.instrument", prefs.getString("appName", null));
        assertEquals("#B42929", prefs.getString("llRecordBackground", null));

        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(900));
        assertNull(shadowOf(app).getNextStartedActivity());
        // Nothing starts by 900 ms, and home starts by 1000 ms, so the delay lies in that window.
        // Lengthening it past one second fails this test.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(HomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void stoppedWithinTheSecondDoesNotGoOn() {
        // The splash is paused and stopped before its delay ends. Even after two seconds of looper
        // time, nothing may be started.
        launch().pause().stop();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
