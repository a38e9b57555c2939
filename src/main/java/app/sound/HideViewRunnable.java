/*
 * Runnable that hides BagpipeActivity's overlay view and does nothing when the binding or the
 * overlay is null.
 */
package app.sound;

import android.view.View;

import clarinet.virtual.instrument.BagpipeActivity;

public final class HideViewRunnable implements Runnable {
    public final int action;
    public final BagpipeActivity activity;

    public HideViewRunnable(BagpipeActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        View view;
        // Both branches do the same work, so the action code does not change the result: any value
        // hides the overlay.
        switch (this.action) {
            case 0:
                view = this.activity.binding != null ? this.activity.binding.overlayView : null;
                if (view != null) {
                    // Visibility 8 is View.GONE, so the overlay also stops taking up layout space.
                    view.setVisibility(8);
                    break;
                } else {
                    return;
                }
            default:
                view = this.activity.binding != null ? this.activity.binding.overlayView : null;
                if (view != null) {
                    view.setVisibility(8);
                    break;
                } else {
                    return;
                }
        }
    }
}
