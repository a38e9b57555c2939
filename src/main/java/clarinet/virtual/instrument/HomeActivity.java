/*
 * Runs the home screen. Its two buttons each get a HomeClickListener with index 0 or 1. It sets up
 * ads through initAds and a HomeSetupTask coroutine, and asks for notification permission on
 * Android 13 and later. A result arriving with request code 1212 shows interstitialAd when that
 * field is set. Back moves the task to the background, finishes the activity and ends the process.
 */
package clarinet.virtual.instrument;

import ads.HomeSetupTask;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.InterstitialAd;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import app.sound.AdBaseActivity;
import app.sound.HomeClickListener;

import ui.HomeBinding;

public final class HomeActivity extends AdBaseActivity {
    public static final int defaultCode = 0;
    public HomeBinding binding;
    /**
     * onReturnFromInstrument shows this only when it is not null.
     */
    public InterstitialAd interstitialAd;

    // Shows the interstitial that HomeSetupTask loaded.
    public final void onReturnFromInstrument() {
        if (interstitialAd != null) {
            interstitialAd.show(this);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1212 is checked; resultCode and data are ignored, so any result for
        // that request shows the interstitial.
        if (requestCode == 1212) {
            onReturnFromInstrument();
        }
    }

    @Override
    public final void onBackPressed() {
        // moveTaskToBack and finish run first, then System.exit(1) ends the process with status 1.
        // exit does not return normally, so the throw after it is not reached.
        moveTaskToBack(true);
        finish();
        System.exit(1);
        throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        int sdkInt = Build.VERSION.SDK_INT;
        super.onCreate(savedInstanceState);
        View viewInflate = getLayoutInflater().inflate(R.layout.activity_home, null, false);
        // viewId holds the ID being looked up, so the exception names btn1 or btn2, whichever is
        // missing first.
        int viewId = R.id.btn1;
        Button button = ViewBindings.findChildViewById(viewInflate, R.id.btn1);
        if (button != null) {
            viewId = R.id.btn2;
            Button button2 = ViewBindings.findChildViewById(viewInflate, R.id.btn2);
            if (button2 != null) {
                RelativeLayout relativeLayout = (RelativeLayout) viewInflate;
                this.binding = new HomeBinding(relativeLayout, button, button2, 13, 0);
                setContentView(relativeLayout);
                // Keep the screen on while this activity is visible.
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                initAds();
                try {
                    // POST_NOTIFICATIONS exists only from API 33. 0 is
                    // PackageManager.PERMISSION_GRANTED, so the request launches only when the
                    // permission is not yet granted.
                    if (sdkInt >= 33 && ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") != 0) {
                        permissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
                    }
                } catch (Exception e) {
                    reportError(String.valueOf(e.getMessage()));
                }
                try {
                    // launch returns at once, so this catch sees only errors from starting the
                    // coroutine, not errors thrown inside HomeSetupTask, and it only logs them.
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new HomeSetupTask(this, null));
                } catch (Exception e) {
                    Log.d("error", "error");
                }
                HomeBinding homeBinding = this.binding;
                // binding was assigned above, so these checks pass; a null would throw
                // UninitializedPropertyAccessException.
                if (homeBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((Button) homeBinding.firstButton).setOnClickListener(new HomeClickListener(this, 0));
                HomeBinding homeBinding2 = this.binding;
                if (homeBinding2 != null) {
                    ((Button) homeBinding2.secondButton).setOnClickListener(new HomeClickListener(this, 1));
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(viewId)));
    }

    /**
     * These three lifecycle overrides only delegate to the superclass.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }
}
