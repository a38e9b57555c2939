/*
 * Animation listener for BagpipeActivity that hides the stop icon once an animation ends; start
 * and repeat events are ignored.
 */
package app.sound;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import clarinet.virtual.instrument.BagpipeActivity;

import databinding.ActivityMainBinding;

public final class AnimationEndListener implements Animation.AnimationListener {
    public final BagpipeActivity activity;

    public AnimationEndListener(BagpipeActivity bagpipeActivity) {
        this.activity = bagpipeActivity;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        ActivityMainBinding binding = this.activity.binding;
        // The activity's binding may be null, and then the animation end does nothing.
        ImageView imageView = binding != null ? binding.ivStop : null;
        if (imageView != null) {
            // GONE removes the icon from layout, not only from sight.
            imageView.setVisibility(View.GONE);
        }
    }
}
