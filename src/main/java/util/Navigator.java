/*
 * Swaps fragments into one container of the activity held in ActivityHolder.
 */
package util;

import androidx.fragment.app.Fragment;

import clarinet.virtual.instrument.R;

public final class Navigator {
    /**
     * Shows the fragment in the fileViewer container of the current activity.
     */
    public static void show(Fragment fragment) {
        // replace removes whatever fragment is in the container; commit is asynchronous, so tests
        // idle the main looper before looking.
        ActivityHolder.activity.getSupportFragmentManager().beginTransaction().replace(R.id.fragmentFileViewer, fragment).commit();
    }
}
