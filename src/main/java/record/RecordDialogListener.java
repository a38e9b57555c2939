/*
 * Confirms discarding the recording in progress: the fragment stops it, with the canceled message
 * for type 1 and an empty message otherwise, then the file at the fragment's directory and name is
 * deleted.
 */
package record;

import android.content.DialogInterface;

import clarinet.virtual.instrument.R;

import java.io.File;

import sound.recorder.widget.ui.fragment.VoiceRecordFragmentHorizontal;

/**
 * "Yes" of the delete (0) and cancel (1) dialogs: the recording in progress is stopped and its
 * file deleted.
 */
public final class RecordDialogListener implements DialogInterface.OnClickListener {
    public final VoiceRecordFragmentHorizontal fragment;
    public final int type;

    public RecordDialogListener(VoiceRecordFragmentHorizontal fragment, int type) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        VoiceRecordFragmentHorizontal fragment = this.fragment;
        fragment.stopRecording(this.type == 1 ? fragment.getString(R.string.record_canceled) : "");
        // The path is read after stopRecording, from the values startRecording set.
        new File(fragment.getDirPath() + fragment.getFileName()).delete();
    }
}
