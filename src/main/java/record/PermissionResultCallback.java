/*
 * Turns a permission answer into the recorder's next step: a granted microphone request starts
 * recording through RecordClickListener, a granted storage request starts playback, and a refusal
 * shows a toast through the fragment's showError.
 */
package record;

import androidx.activity.result.ActivityResultCallback;

import clarinet.virtual.instrument.R;

import sound.recorder.widget.ui.fragment.VoiceRecordFragmentHorizontal;

/**
 * Answers of the recorder's permission requests: 0 microphone, 1 unused, 2 audio files.
 */
public final class PermissionResultCallback implements ActivityResultCallback<Boolean> {
    public final VoiceRecordFragmentHorizontal fragment;
    public final int type;

    public PermissionResultCallback(VoiceRecordFragmentHorizontal fragment, int type) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public void onActivityResult(Boolean granted) {
        VoiceRecordFragmentHorizontal fragment = this.fragment;
        switch (this.type) {
            case 0:
                if (granted) {
                    RecordClickListener.startRecording(fragment);
                } else {
                    // Shows nothing if the fragment has no activity by now, since showError
                    // ignores a null one.
                    fragment.showError(fragment.getActivity(), fragment.getString(R.string.permission_audio_denied));
                }
                return;
            case 2:
                if (granted) {
                    fragment.startPlayback();
                } else {
                    fragment.showError(fragment.getActivity(), fragment.getString(R.string.permission_storage_denied));
                }
                return;
            // Any other type is ignored.
            default:
        }
    }
}
