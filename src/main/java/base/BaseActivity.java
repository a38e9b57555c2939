/*
 * Shared activity base: logging and toast helpers tagged with the concrete class name, ad start-up
 * from the "admobId" preference, and a launcher for single permission requests.
 */
package base;

import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.MobileAds;

import prefs.PrefsHelper;

/**
 * Base of every screen: error reporting, the ad start-up and a permission launcher.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Registered as a field initializer, so registration happens before the activity starts, as
     * the result API requires; the answer is only logged.
     */
    public final ActivityResultLauncher<String> permissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), granted -> logMessage("permission granted: " + granted));

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void initAds() {
        // An unset "admobId" preference gives the empty string.
        MobileAds.initialize(this, new PrefsHelper(this).preferences().getString("admobId", ""));
    }

    public void reportError(String message) {
        // Tagged with the runtime subclass name, not BaseActivity.
        Log.e(getClass().getSimpleName(), message);
    }

    public void logError(String message) {
        Log.e(getClass().getSimpleName(), message);
    }

    public void logMessage(String message) {
        Log.d(getClass().getSimpleName(), message);
    }

    public void showError(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
