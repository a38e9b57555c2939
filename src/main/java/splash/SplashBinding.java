/*
 * Holds the splash screen's root, its Lottie animation view, an inner layout and a title view as
 * final fields. Each is set once by the constructor in argument order; the class inflates and
 * looks up nothing itself.
 */
package splash;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Views of activity_splash_sdk.
 */
public final class SplashBinding {
    public final ConstraintLayout root;
    public final LottieAnimationView animationView;
    public final ConstraintLayout container;
    public final TextView titleView;

    public SplashBinding(ConstraintLayout root, LottieAnimationView animationView, ConstraintLayout container, TextView titleView) {
        this.root = root;
        this.animationView = animationView;
        this.container = container;
        this.titleView = titleView;
    }
}
