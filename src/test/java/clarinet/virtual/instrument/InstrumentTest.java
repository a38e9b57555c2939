/*
 * Tests the instrument screen. Ten keys each play their own sample and pause it on release. A
 * loading overlay hides one second after the last sample loads, or after ten seconds at most. The
 * background colour and banner come from the recordingWidget preferences, and back closes the
 * recordings list before it finishes the screen. A SoundPool shadow makes stream ids predictable
 * and logs pauses, so a test can tell which key's stream stopped. open() is shared with
 * PlaybackTest and waits for the samples to be registered before any test acts.
 */
package clarinet.virtual.instrument;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.SoundPool;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSoundPool;

import record.RecordingList;

import sound.recorder.widget.ui.fragment.VoiceRecordFragmentHorizontal;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = InstrumentTest.StreamsShadow.class)
public class InstrumentTest {
    /** Gives each sample its own stream id (100 + sample) and records paused streams. */
    @Implements(SoundPool.class)
    public static class StreamsShadow extends ShadowSoundPool {
        /**
         * Static, so it outlives each SoundPool and each test; tests clear it before use.
         */
        static final List<Integer> paused = new ArrayList<>();

        @Implementation
        @Override
        protected int _play(int soundId, float left, float right, int priority, int loop, float rate, int playerId) {
            // Calling the parent keeps the shadow's play record, which wasResourcePlayed checks.
            // The returned stream id is 100 plus the sound id, so each stream traces back to its
            // sample.
            super._play(soundId, left, right, priority, loop, rate, playerId);
            return 100 + soundId;
        }

        @Implementation
        protected void pause(int streamId) {
            // Only records the stream id; the shadow pauses nothing.
            paused.add(streamId);
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();

    static BagpipeActivity open() throws InterruptedException {
        BagpipeActivity activity = Robolectric.setupActivity(BagpipeActivity.class);
        // Sample loading is not finished when setup returns. This polls every 10 ms for at most
        // 500 rounds, about 5 s, until all ten samples are mapped.
        for (int i = 0; i < 500 && activity.soundIdMap.size() < 10; i++) {
            Thread.sleep(10);
        }
        assertEquals(10, activity.soundIdMap.size());
        return activity;
    }

    /** The recorder widget the instrument screen shows in llRecord. */
    static VoiceRecordFragmentHorizontal recorder(BagpipeActivity activity) {
        return (VoiceRecordFragmentHorizontal) activity.getSupportFragmentManager().findFragmentById(R.id.llRecord);
    }

    private static void touch(View key, int action) {
        // Sends one event of the given action at (1, 1) straight to the key.
        key.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 1, 1, 0));
    }

    @Test
    public void keysPlayTheirOwnSampleAndPauseOnRelease() throws Exception {
        BagpipeActivity activity = open();
        ShadowSoundPool pool = shadowOf(activity.soundPool);
        StreamsShadow.paused.clear();

        touch(activity.binding.btn1, MotionEvent.ACTION_DOWN);
        assertTrue(pool.wasResourcePlayed(R.raw.a));
        touch(activity.binding.btn10, MotionEvent.ACTION_DOWN);
        assertTrue(pool.wasResourcePlayed(R.raw.zdef));
        // Pressing keys 1 and 10 must not have played the second sample.
        assertFalse(pool.wasResourcePlayed(R.raw.b));

        touch(activity.binding.btn10, MotionEvent.ACTION_UP);
        touch(activity.binding.btn1, MotionEvent.ACTION_CANCEL);
        // Pauses arrive in release order, key 10 then key 1, and ACTION_CANCEL counts as a
        // release.
        assertEquals(List.of(100 + activity.tenthSoundId, 100 + activity.firstSoundId), StreamsShadow.paused);
    }

    @Test
    public void overlayHidesOneSecondAfterTheTenthLoad() throws Exception {
        BagpipeActivity activity = open();
        int[] sounds = {R.raw.a, R.raw.b, R.raw.c, R.raw.d, R.raw.e, R.raw.f, R.raw.g, R.raw.h, R.raw.i, R.raw.zdef};
        for (int sound : sounds) {
            // Marks all ten samples loaded, which leads the activity to queue startupTask on its
            // handler.
            shadowOf(activity.soundPool).notifyResourceLoaded(sound, true);
        }
        // The task may be queued asynchronously, so the test polls for up to about 5 s until it is
        // there.
        for (int i = 0; i < 500 && !activity.mainHandler.hasCallbacks(activity.startupTask); i++) {
            Thread.sleep(10);
        }
        assertEquals(View.VISIBLE, activity.binding.overlayView.getVisibility());
        // One second of looper time runs the delayed task and hides the overlay.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, activity.binding.overlayView.getVisibility());
    }

    @Test
    public void overlayHidesAfterTenSecondsAnyway() throws Exception {
        BagpipeActivity activity = open();
        // With no load notifications, the overlay is still up at 9.9 s and is gone once 10 s have
        // passed.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(9900));
        assertEquals(View.VISIBLE, activity.binding.overlayView.getVisibility());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(View.GONE, activity.binding.overlayView.getVisibility());
    }

    @Test
    public void backgroundColourAtStartAndOnChange() throws Exception {
        // Written before open() so the screen reads them at start-up.
        app.getSharedPreferences("recordingWidget", 0).edit().putInt("backgroundColor", Color.BLUE).putString("bannerId", "banner-id").commit();
        BagpipeActivity activity = open();
        assertEquals(Color.BLUE, ((ColorDrawable) activity.binding.rootLayout.getBackground()).getColor());
        // The banner container's first child is an AdView whose text names the banner id.
        assertEquals("Ad banner: banner-id", ((TextView) activity.binding.bannerID.getChildAt(0)).getText().toString());
        assertTrue(activity.binding.bannerID.getChildAt(0) instanceof AdView);

        // A preference change made while the screen is open takes effect after the looper idles,
        // without restarting the activity.
        app.getSharedPreferences("recordingWidget", 0).edit().putInt("backgroundColor", Color.GREEN).commit();
        shadowOf(getMainLooper()).idle();
        assertEquals(Color.GREEN, ((ColorDrawable) activity.binding.rootLayout.getBackground()).getColor());
    }

    @Test
    public void backClosesTheListFirstThenFinishes() throws Exception {
        BagpipeActivity activity = open();
        VoiceRecordFragmentHorizontal recorder = recorder(activity);
        // Puts a recordings list into the file viewer container.
        util.Navigator.show(new RecordingList(false, recorder));
        shadowOf(getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragmentFileViewer) instanceof RecordingList);

        // The first back only removes the list; the screen keeps running.
        activity.onBackPressed();
        shadowOf(getMainLooper()).idle();
        assertEquals(null, activity.getSupportFragmentManager().findFragmentById(R.id.fragmentFileViewer));
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        // With nothing open, back finishes the screen with RESULT_OK.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
