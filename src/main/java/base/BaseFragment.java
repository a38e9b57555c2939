/*
 * Fragment base offering a preferences slot and toast or dialog messages; every message helper
 * takes the activity explicitly and does nothing when it is null, as it is for a detached
 * fragment.
 */
package base;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Base of the recorder's fragments: the widget's preferences and the ways to tell the user.
 */
public class BaseFragment extends Fragment {
    /**
     * Not assigned in this class; it stays null until a subclass or caller sets it.
     */
    public SharedPreferences preferences;

    public void showError(FragmentActivity activity, String message) {
        showMessage(activity, message);
    }

    public void showInfo(FragmentActivity activity, String message) {
        showMessage(activity, message);
    }

    public void showDialogError(FragmentActivity activity, String message) {
        if (activity != null) {
            new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
        }
    }

    public void showMessage(FragmentActivity activity, String message) {
        if (activity != null) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }
    }

    public void logError(String message) {
        // String.valueOf turns a null message into "null" instead of failing.
        Log.e(getClass().getSimpleName(), String.valueOf(message));
    }
}
