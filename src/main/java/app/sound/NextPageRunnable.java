/*
 * Runnable that starts HomeActivity from the given activity and then finishes that activity.
 */
package app.sound;

import android.app.Activity;
import android.content.Intent;

import clarinet.virtual.instrument.HomeActivity;

/**
 * The splash screen's move to the next page: it opens the home screen and closes itself.
 */
public final class NextPageRunnable implements Runnable {
    public final Activity activity;

    public NextPageRunnable(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.startActivity(new Intent(activity, HomeActivity.class));
        // Finishing after the start keeps Back on the home screen from returning to the splash.
        activity.finish();
    }
}
