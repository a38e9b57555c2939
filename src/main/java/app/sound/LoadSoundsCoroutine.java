/*
 * Suspend lambda that builds the SoundPool for BagpipeActivity, loads its ten raw sounds and
 * blocks until all of them report completion. Each load fills a per-sound ID field on the activity
 * and an entry in soundIdMap, keyed 1 to 10. A SoundLoadListener counts down a shared latch and,
 * after the tenth load, schedules the activity's startup task. create and invoke are the usual
 * Kotlin coroutine plumbing: they build a fresh instance for each launch and run its body.
 */
package app.sound;

import android.media.AudioAttributes;
import android.media.SoundPool;

import clarinet.virtual.instrument.BagpipeActivity;
import clarinet.virtual.instrument.R;

import java.util.HashMap;
import java.util.concurrent.CountDownLatch;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class LoadSoundsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BagpipeActivity activity;

    public LoadSoundsCoroutine(BagpipeActivity bagpipeActivity, Continuation completion) {
        super(2, completion);
        this.activity = bagpipeActivity;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new LoadSoundsCoroutine(this.activity, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((LoadSoundsCoroutine) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        BagpipeActivity activity = this.activity;
        try {
            // The latch count of 10 must equal the number of load calls below. With fewer loads,
            // await would never return; with more, it would return before all of them finished.
            CountDownLatch countDownLatch = new CountDownLatch(10);
            AudioAttributes attributes = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build();
            // At most five streams play at once from this pool.
            SoundPool createdPool = new SoundPool.Builder().setMaxStreams(5).setAudioAttributes(attributes).build();
            activity.soundPool = createdPool;
            if (createdPool != null) {
                // The listener is set before any load call, so every completion callback is
                // observed.
                createdPool.setOnLoadCompleteListener(new SoundLoadListener(countDownLatch, activity));
            }
            activity.firstSoundId = activity.soundPool.load(activity, R.raw.a, 1);
            activity.secondSoundId = activity.soundPool.load(activity, R.raw.b, 1);
            activity.thirdSoundId = activity.soundPool.load(activity, R.raw.c, 1);
            activity.fourthSoundId = activity.soundPool.load(activity, R.raw.d, 1);
            activity.fifthSoundId = activity.soundPool.load(activity, R.raw.e, 1);
            activity.sixthSoundId = activity.soundPool.load(activity, R.raw.f, 1);
            activity.seventhSoundId = activity.soundPool.load(activity, R.raw.g, 1);
            activity.eighthSoundId = activity.soundPool.load(activity, R.raw.h, 1);
            activity.ninthSoundId = activity.soundPool.load(activity, R.raw.i, 1);
            activity.tenthSoundId = activity.soundPool.load(activity, R.raw.zdef, 1);
            // Keys 1 to 10 map to the sample IDs returned above; for example, key 3 holds
            // thirdSoundId, loaded from R.raw.c.
            HashMap<Integer, Integer> soundIdMap = activity.soundIdMap;
            soundIdMap.put(new Integer(1), new Integer(activity.firstSoundId));
            soundIdMap.put(new Integer(2), new Integer(activity.secondSoundId));
            soundIdMap.put(new Integer(3), new Integer(activity.thirdSoundId));
            soundIdMap.put(new Integer(4), new Integer(activity.fourthSoundId));
            soundIdMap.put(new Integer(5), new Integer(activity.fifthSoundId));
            soundIdMap.put(new Integer(6), new Integer(activity.sixthSoundId));
            soundIdMap.put(new Integer(7), new Integer(activity.seventhSoundId));
            soundIdMap.put(new Integer(8), new Integer(activity.eighthSoundId));
            soundIdMap.put(new Integer(9), new Integer(activity.ninthSoundId));
            soundIdMap.put(new Integer(10), new Integer(activity.tenthSoundId));
            // Wait until every sound has reported that it finished loading
            countDownLatch.await();
        } catch (Exception e) {
            activity.logMessage(String.valueOf(e.getMessage()));
        }
        return Unit.INSTANCE;
    }
}
