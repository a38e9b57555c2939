package ads;

import clarinet.virtual.instrument.HomeActivity;

import com.google.android.gms.ads.InterstitialAd;

import coroutine.SuspendBlock;

import function.TwoArgFunction;

import prefs.PrefsHelper;

import resume.ResumeHandle;

import scope.TaskScope;

import unit.UnitValue;

/**
 * Loads the interstitial with the "interstitialIdName" unit, shown on return from the
 * instrument.
 */
public final class HomeSetupTask extends SuspendBlock implements TwoArgFunction {
    public final HomeActivity activity;

    public HomeSetupTask(HomeActivity activity, ResumeHandle completion) {
        super(completion);
        this.activity = activity;
    }

    @Override
    public final ResumeHandle create(Object value, ResumeHandle completion) {
        return new HomeSetupTask(this.activity, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((HomeSetupTask) create((TaskScope) scope, (ResumeHandle) completion)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.activity.interstitialAd = InterstitialAd.load(this.activity, new PrefsHelper(this.activity).preferences().getString("interstitialIdName", ""));
        return UnitValue.INSTANCE;
    }
}
