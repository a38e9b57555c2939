package ads;

import android.widget.FrameLayout;

import base.BaseActivity;

import com.google.android.gms.ads.AdView;

import coroutine.SuspendBlock;

import function.TwoArgFunction;

import prefs.PrefsHelper;

import resume.ResumeHandle;

import scope.TaskScope;

import unit.UnitValue;

/**
 * Puts a banner with the "bannerId" unit into the container.
 */
public final class BannerAdTask extends SuspendBlock implements TwoArgFunction {
    public final BaseActivity activity;
    public final FrameLayout container;
    /** Not used by the banner. */
    public final Object adSize;

    public BannerAdTask(BaseActivity activity, FrameLayout container, Object adSize, ResumeHandle completion) {
        super(completion);
        this.activity = activity;
        this.container = container;
        this.adSize = adSize;
    }

    @Override
    public final ResumeHandle create(Object value, ResumeHandle completion) {
        return new BannerAdTask(this.activity, this.container, this.adSize, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((BannerAdTask) create((TaskScope) scope, (ResumeHandle) completion)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        AdView adView = new AdView(this.activity);
        adView.setAdUnitId(new PrefsHelper(this.activity).preferences().getString("bannerId", ""));
        this.container.removeAllViews();
        this.container.addView(adView);
        adView.loadAd();
        return UnitValue.INSTANCE;
    }
}
