/*
 * Static slot for the current FragmentActivity, which Navigator needs set before use.
 */
package util;

import androidx.fragment.app.FragmentActivity;

public final class ActivityHolder {
    public static FragmentActivity activity;
}
