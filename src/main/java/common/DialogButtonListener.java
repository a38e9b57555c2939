/*
 * Click handler that dismisses its dialog on any button, whatever the which value or the stored
 * type.
 */
package common;

import android.content.DialogInterface;

/**
 * "No" of the recorder's dialogs: only closes the dialog.
 */
public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final int type;

    public DialogButtonListener(int type) {
        this.type = type;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
