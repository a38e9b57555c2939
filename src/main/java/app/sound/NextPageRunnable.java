package app.sound;

import android.app.Activity;
import android.content.Intent;

import clarinet.virtual.instrument.HomeActivity;

/**
 * Runs the splash screen's move to the next page.
 */
public final class NextPageRunnable implements Runnable {
    public final int type;
    public final Object owner;

    public NextPageRunnable(int type, Object owner) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.type) {
            // The splash screen opens the home screen and closes itself.
            case 8: {
                Activity activity = (Activity) this.owner;
                activity.startActivity(new Intent(activity, HomeActivity.class));
                activity.finish();
                return;
            }
            default:
        }
    }
}
