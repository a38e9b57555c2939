/*
 * Suspend lambda, launched by SoundLoadListener after the tenth sound loads, that posts
 * BagpipeActivity's startupTask to its mainHandler with a one-second delay.
 */
package app.sound;

import clarinet.virtual.instrument.BagpipeActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class StartSoundDelayCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BagpipeActivity activity;

    public StartSoundDelayCoroutine(BagpipeActivity bagpipeActivity, Continuation completion) {
        super(2, completion);
        this.activity = bagpipeActivity;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new StartSoundDelayCoroutine(this.activity, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((StartSoundDelayCoroutine) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // postDelayed returns at once, so the coroutine completes without suspending. The task
        // runs 1000 ms after posting, on whichever thread owns mainHandler's looper.
        this.activity.mainHandler.postDelayed(this.activity.startupTask, 1000);
        return Unit.INSTANCE;
    }
}
