/*
 * Coroutine body that builds an AdView for the activity, sets its unit id from the "bannerId"
 * preference, swaps it into the container and starts loading. Callers go through invoke, which
 * uses create to make a fresh copy bound to the given completion and then runs invokeSuspend on
 * it; the body never suspends and finishes with Unit.
 */
package ads;

import android.widget.FrameLayout;

import base.BaseActivity;

import com.google.android.gms.ads.AdView;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import prefs.PrefsHelper;

/**
 * Puts a banner with the "bannerId" unit into the container.
 */
public final class BannerAdTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BaseActivity activity;
    public final FrameLayout container;
    /** Not used by the banner. */
    public final Object adSize;

    public BannerAdTask(BaseActivity activity, FrameLayout container, Object adSize, Continuation completion) {
        super(2, completion);
        this.activity = activity;
        this.container = container;
        this.adSize = adSize;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new BannerAdTask(this.activity, this.container, this.adSize, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((BannerAdTask) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        AdView adView = new AdView(this.activity);
        adView.setAdUnitId(new PrefsHelper(this.activity).preferences().getString("bannerId", ""));
        // Clearing first means a repeated run leaves one banner in the container, not a stack of
        // them.
        this.container.removeAllViews();
        this.container.addView(adView);
        adView.loadAd();
        return Unit.INSTANCE;
    }
}
