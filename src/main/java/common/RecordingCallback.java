/*
 * An empty interface; it carries no methods or constants.
 */
package common;

public interface RecordingCallback {
}
