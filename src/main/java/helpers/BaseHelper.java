package helpers;

import android.media.MediaPlayer;

import clarinet.virtual.instrument.BagpipeActivity;

import record.RecordingList;

import state.PlayerListeners;

public class BaseHelper {
    public BaseHelper() {
    }

    /**
     * Tells the recordings list and the instrument screen that the player stopped.
     */
    public static void onPlayerPaused(MediaPlayer mediaPlayer) {
        RecordingList recordingList = (RecordingList) PlayerListeners.listListener;
        if (recordingList != null) {
            recordingList.onPlayerStopped();
        }
        BagpipeActivity activity = (BagpipeActivity) b5.a_2.c;
        if (activity != null) {
            activity.onRecordPlayerStopped();
        }
    }
}
