/*
 * Wraps the private "recordingWidget" preferences behind a static field set by the constructor.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The widget's "recordingWidget" preferences, also kept in sharedPref once a store is made.
 */
public final class PrefStore {
    public static SharedPreferences sharedPref;

    public PrefStore(Context context) {
        // Each new store overwrites the static, so every instance's getPrefs returns the most
        // recent one, the same file either way.
        sharedPref = context.getSharedPreferences("recordingWidget", 0);
    }

    public SharedPreferences getPrefs() {
        return sharedPref;
    }
}
