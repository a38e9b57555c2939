/*
 * Coroutine body that loads an interstitial for the home activity and stores it in the activity's
 * interstitialAd field, the state it shares with that screen. invoke copies the task through
 * create with the given completion and runs invokeSuspend, which completes at once with Unit.
 */
package ads;

import clarinet.virtual.instrument.HomeActivity;

import com.google.android.gms.ads.InterstitialAd;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import prefs.PrefsHelper;

/**
 * Loads the interstitial with the "interstitialIdName" unit, shown on return from the
 * instrument.
 */
public final class HomeSetupTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final HomeActivity activity;

    public HomeSetupTask(HomeActivity activity, Continuation completion) {
        super(2, completion);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new HomeSetupTask(this.activity, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((HomeSetupTask) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // An unset "interstitialIdName" preference yields the empty string as the unit id.
        this.activity.interstitialAd = InterstitialAd.load(this.activity, new PrefsHelper(this.activity).preferences().getString("interstitialIdName", ""));
        return Unit.INSTANCE;
    }
}
