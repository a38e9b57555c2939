/*
 * Immutable name and path pair; RecordAdapter displays the name as the row text.
 */
package data;

/**
 * An audio file shown in a list: its name and full path.
 */
public final class AudioRecord {
    public final String name;
    public final String path;

    public AudioRecord(String name, String path) {
        this.name = name;
        this.path = path;
    }
}
