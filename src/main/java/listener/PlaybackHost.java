/*
 * Empty interface; it is the type PlaybackHostHolder stores.
 */
package listener;

public interface PlaybackHost {
}
