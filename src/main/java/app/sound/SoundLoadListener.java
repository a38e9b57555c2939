/*
 * SoundPool load callback shared by all ten loads from LoadSoundsCoroutine. Each callback releases
 * one latch count so the loader's await can finish, then bumps the activity's loadedCount and logs
 * it.
 */
package app.sound;

import android.media.SoundPool;

import clarinet.virtual.instrument.BagpipeActivity;

import java.util.concurrent.CountDownLatch;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class SoundLoadListener implements SoundPool.OnLoadCompleteListener {
    public final CountDownLatch latch;
    public final BagpipeActivity activity;

    public SoundLoadListener(CountDownLatch countDownLatch, BagpipeActivity bagpipeActivity) {
        this.latch = countDownLatch;
        this.activity = bagpipeActivity;
    }

    @Override
    public final void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        // Every callback counts, whatever its status value.
        this.latch.countDown();
        this.activity.loadedCount++;
        this.activity.logMessage("Sound loaded: " + sampleId + ", total loaded = " + this.activity.loadedCount);
        // Once all ten sounds are loaded, schedule the startup task
        if (this.activity.loadedCount == 10) {
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StartSoundDelayCoroutine(this.activity, null));
        }
    }
}
