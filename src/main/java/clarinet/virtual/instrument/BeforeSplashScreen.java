/*
 * Shows a splash layout. On each resume it stores ad unit IDs and app details in the
 * "recordingWidget" preferences, paints the screen black, sets the title and posts
 * NextPageRunnable on mainHandler to run one second later. onCreate must build the binding first,
 * because onResume reads it. onStop removes the pending runnable, so leaving within that second
 * cancels the step, and returning posts it again.
 */
package clarinet.virtual.instrument;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import kotlin.jvm.internal.Intrinsics;

import app.sound.AdBaseActivity;
import app.sound.NextPageRunnable;

import splash.SplashBinding;

public final class BeforeSplashScreen extends AdBaseActivity {
    public static final int initialState = 0;
    public SplashBinding binding;
    /**
     * Stored under the "appName" preference key in onResume.
     */
    public final String packageName = "clarinet.virtual.instrument";
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * The same instance is both posted and removed, so removeCallbacks in onStop matches the
     * pending post.
     */
    public final NextPageRunnable nextPageRunnable = new NextPageRunnable(this);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View viewInflate = getLayoutInflater().inflate(R.layout.activity_splash_sdk, null, false);
        // i holds the view ID being looked up, animation_view1 first and then tvTitle, so the
        // exception names the missing one.
        int i = R.id.animation_view1;
        LottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(viewInflate, R.id.animation_view1);
        if (lottieAnimationView != null) {
            // The root must be a ConstraintLayout; it is passed to the binding in two positions.
            ConstraintLayout constraintLayout = (ConstraintLayout) viewInflate;
            TextView textView = ViewBindings.findChildViewById(viewInflate, R.id.tvTitle);
            if (textView != null) {
                this.binding = new SplashBinding(constraintLayout, lottieAnimationView, constraintLayout, textView);
                setContentView(constraintLayout);
                Log.d("BeforeSplashScreen", "onCreate called");
                return;
            }
            i = R.id.tvTitle;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(i)));
    }

    @Override
    public final void onResume() {
        super.onResume();
        try {
            Log.d("BeforeSplashScreen", "updateData called");
            // Preference keys differ from the field names they are filled from; for example
            // "rewardId" takes spareUnitId. Readers of the file go by the key names.
            String admobId = this.admobAppId;
            String bannerId = this.admobAdUnitId;
            String interstitialId = this.admobSecondAdUnitId;
            String rewardId = this.spareUnitId;
            String rewardInterstitialId = this.spareAppId;
            // Three separate editors write to the same "recordingWidget" file. apply updates the
            // in-memory values at once and writes to disk in the background, so later reads in
            // this process see the new values.
            SharedPreferences sharedPreferences = getSharedPreferences("recordingWidget", 0);
            Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
            SharedPreferences.Editor editorEdit = sharedPreferences.edit();
            editorEdit.putString("admobId", admobId);
            editorEdit.putString("bannerId", bannerId);
            editorEdit.putString("interstitialIdName", interstitialId);
            editorEdit.putString("rewardId", rewardId);
            editorEdit.putString("rewardInterstitialId", rewardInterstitialId);
            editorEdit.putString("nativeId", "");
            editorEdit.apply();
            String fanId = this.facebookAppId;
            String fanBannerId = this.facebookPlacementId;
            String fanInterstitialId = this.facebookSecondPlacementId;
            SharedPreferences sharedPreferences2 = getSharedPreferences("recordingWidget", 0);
            Intrinsics.checkNotNullExpressionValue(sharedPreferences2, "getSharedPreferences(...)");
            SharedPreferences.Editor editorEdit2 = sharedPreferences2.edit();
            editorEdit2.putString("fanId", fanId);
            editorEdit2.putString("fanBannerId", fanBannerId);
            editorEdit2.putString("fanInterstitialId", fanInterstitialId);
            // fanEnable is written as true on every resume.
            editorEdit2.putBoolean("fanEnable", true);
            editorEdit2.apply();
            getString(R.string.app_name);
            String appName = this.packageName;
            SharedPreferences sharedPreferences3 = getSharedPreferences("recordingWidget", 0);
            Intrinsics.checkNotNullExpressionValue(sharedPreferences3, "getSharedPreferences(...)");
            SharedPreferences.Editor editorEdit3 = sharedPreferences3.edit();
            editorEdit3.putString("appName", appName);
            // These version strings match the "v 1.11" shown in the title below.
            editorEdit3.putString("versionCode", "1.11");
            editorEdit3.putString("versionName", "1.11");
            editorEdit3.putString("applicationId", "clarinet.virtual.instrument");
            // putString with a null value removes the developerName key instead of storing
            // anything.
            editorEdit3.putString("developerName", null);
            editorEdit3.putBoolean("showNote", false);
            editorEdit3.putString("llRecordBackground", "#B42929");
            editorEdit3.apply();
            SplashBinding splashBinding = this.binding;
            // binding is set in onCreate before any resume. If it were null, the
            // UninitializedPropertyAccessException would be caught below and reported, and no page
            // change would be posted.
            if (splashBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((ConstraintLayout) splashBinding.container).setBackgroundColor(Color.parseColor("#000000"));
            SplashBinding splashBinding2 = this.binding;
            if (splashBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((TextView) splashBinding2.titleView).setText(getString(R.string.app_name) + "\nv 1.11");
            Log.d("BeforeSplashScreen", "Posting delay to go to next page");
            // NextPageRunnable runs after 1000 ms unless onStop removes it first. Any exception
            // thrown before this line skips the post, so the splash stays on screen.
            this.mainHandler.postDelayed(this.nextPageRunnable, 1000L);
        } catch (Exception e) {
            // The error goes to reportError with a prefix and is also logged; the activity is left
            // as it is.
            reportError("Before Splash : " + e.getMessage());
            Log.e("BeforeSplashScreen", "Error in updateData: " + e.getMessage());
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Cancels a post that has not yet run; onResume posts a fresh one on return, so the
        // one-second wait starts over.
        this.mainHandler.removeCallbacks(this.nextPageRunnable);
    }
}
