package app.sound;

import clarinet.virtual.instrument.BagpipeActivity;

import coroutine.SuspendBlock;

import function.TwoArgFunction;

import resume.ResumeHandle;

import scope.TaskScope;

import unit.UnitValue;

public final class StartSoundDelayCoroutine extends SuspendBlock implements TwoArgFunction {
    public final BagpipeActivity activity;

    /**
     * Coroutine body that schedules the activity's startup task.
     */
    public StartSoundDelayCoroutine(BagpipeActivity bagpipeActivity, ResumeHandle completion) {
        super(completion);
        this.activity = bagpipeActivity;
    }

    @Override
    public final ResumeHandle create(Object value, ResumeHandle completion) {
        return new StartSoundDelayCoroutine(this.activity, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // The scope is not used; only the completion is carried into the new instance.
        return ((StartSoundDelayCoroutine) create((TaskScope) scope, (ResumeHandle) completion)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Returns at once without suspending; the startup task runs on the main handler 1000 ms
        // later.
        this.activity.mainHandler.postDelayed(this.activity.startupTask, 1000);
        return UnitValue.INSTANCE;
    }
}
