/*
 * Static slot for the current PlaybackListener; RecordingList stores the recorder fragment here on
 * each tap.
 */
package state;

import listeners.PlaybackListener;

public final class SharedState {
    public static PlaybackListener playbackListener;
}
