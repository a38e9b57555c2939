/*
 * Dialog fragment built in code, without a layout file, that shows an editable name for the
 * current recording with save and cancel buttons. Saving goes back to the
 * VoiceRecordFragmentHorizontal passed as listener: it stops the recording with the saved message,
 * renames the file inside directoryPath, then closes; cancel is handed to a ViewClickDispatcher
 * with the dialog, the tag 3 and the name field.
 */
package dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;

import app.sound.ViewClickDispatcher;

import clarinet.virtual.instrument.R;

import java.io.File;

import sound.recorder.widget.ui.fragment.VoiceRecordFragmentHorizontal;

/**
 * Names the recording in progress: save keeps the file under the typed name, cancel discards it.
 */
public final class RecordDialog extends DialogFragment {
    public final String directoryPath;
    public final String fileName;
    public final RecordDialogListener listener;
    public EditText nameInput;

    public RecordDialog(String directoryPath, String fileName, RecordDialogListener listener) {
        this.directoryPath = directoryPath;
        this.fileName = fileName;
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(requireContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        nameInput = new EditText(requireContext());
        // Shows the name without its extension; fileName must contain a dot or substring throws.
        // Example: "recording_X.m4a" shows "recording_X".
        nameInput.setText(fileName.substring(0, fileName.lastIndexOf('.')));
        layout.addView(nameInput);
        Button save = new Button(requireContext());
        save.setText(R.string.save);
        save.setOnClickListener(v -> save());
        layout.addView(save);
        Button cancel = new Button(requireContext());
        cancel.setText(R.string.cancel);
        cancel.setOnClickListener(new ViewClickDispatcher(this, 3, nameInput));
        layout.addView(cancel);
        return layout;
    }

    private void save() {
        VoiceRecordFragmentHorizontal fragment = (VoiceRecordFragmentHorizontal) listener;
        fragment.stopRecording(getString(R.string.record_saved));
        // The typed name is trimmed and the old extension re-added, so " take1 " becomes
        // "take1.m4a" in the same folder; an empty name leaves just ".m4a".
        new File(directoryPath + fileName).renameTo(new File(directoryPath + nameInput.getText().toString().trim() + fileName.substring(fileName.lastIndexOf('.'))));
        dismiss();
    }
}
