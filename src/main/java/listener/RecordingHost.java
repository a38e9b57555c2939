/*
 * An interface with no methods or constants declared.
 */
package listener;

public interface RecordingHost {
}
