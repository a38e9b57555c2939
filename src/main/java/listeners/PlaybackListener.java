/*
 * Empty interface, declaring no callbacks of its own.
 */
package listeners;

public interface PlaybackListener {
}
