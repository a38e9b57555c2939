/*
 * One static slot, typed Object, that RecordingList fills when it starts playback.
 */
package state;

/**
 * The recordings list that started the current playback.
 */
public final class PlayerListeners {
    public static Object listListener;
}
