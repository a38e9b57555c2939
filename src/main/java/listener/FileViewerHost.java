/*
 * An interface with no members, so it adds no behaviour.
 */
package listener;

public interface FileViewerHost {
}
