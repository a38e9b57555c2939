/*
 * Static hook that fans a player-paused event out to the recordings list and the instrument
 * screen, both found through static slots.
 */
package helpers;

import android.media.MediaPlayer;

import clarinet.virtual.instrument.BagpipeActivity;

import holder.InstrumentScreenHolder;

import record.RecordingList;

import state.PlayerListeners;

public class BaseHelper {
    public BaseHelper() {
    }

    /**
     * Tells the recordings list and the instrument screen that the player stopped.
     */
    public static void onPlayerPaused(MediaPlayer mediaPlayer) {
        // PlayerListeners.listListener must hold a RecordingList or null; each receiver is skipped
        // on its own when its slot is empty.
        RecordingList recordingList = (RecordingList) PlayerListeners.listListener;
        if (recordingList != null) {
            recordingList.onPlayerStopped();
        }
        BagpipeActivity activity = InstrumentScreenHolder.screen;
        if (activity != null) {
            activity.onRecordPlayerStopped();
        }
    }
}
