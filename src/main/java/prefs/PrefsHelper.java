/*
 * Looks up the private "recordingWidget" preferences on every call, the same file PrefStore opens.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import settings.SettingsStore;

/**
 * The widget's "recordingWidget" preferences; making one also sets SettingsStore.
 */
public final class PrefsHelper {
    public final Context context;

    public PrefsHelper(Context context) {
        this.context = context;
        // Side effect: each construction republishes the preferences into SettingsStore.
        SettingsStore.sharedPreferences = preferences();
    }

    public SharedPreferences preferences() {
        return context.getSharedPreferences("recordingWidget", 0);
    }
}
