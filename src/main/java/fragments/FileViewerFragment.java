/*
 * RecordingList whose folder is the shared public Music directory; the playing flag and recorder
 * fragment go unchanged to the superclass.
 */
package fragments;

import android.os.Environment;

import java.io.File;

import record.RecordingList;

import sound.recorder.widget.ui.fragment.VoiceRecordFragmentHorizontal;

/**
 * The audio files of the device's Music folder, played like the recordings.
 */
public final class FileViewerFragment extends RecordingList {
    public FileViewerFragment(boolean isPlaying, VoiceRecordFragmentHorizontal fragment) {
        super(isPlaying, fragment);
    }

    @Override
    public File folder() {
        // A fresh File each call; its existence is not checked here.
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC);
    }
}
