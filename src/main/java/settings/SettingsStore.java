/*
 * Keeps one shared SharedPreferences in a static field that preferences() returns unchanged; it is
 * null until something assigns it.
 */
package settings;

import android.content.SharedPreferences;

/**
 * The "recordingWidget" preferences of the last PrefsHelper made.
 */
public final class SettingsStore {
    public static SharedPreferences sharedPreferences;

    public static SharedPreferences preferences() {
        return sharedPreferences;
    }
}
