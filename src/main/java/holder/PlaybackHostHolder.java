/*
 * A static slot for the playback host, null until assigned.
 */
package holder;

import listener.PlaybackHost;

/**
 * The screen that currently hosts playback.
 */
public final class PlaybackHostHolder {
    public static PlaybackHost host;
}
