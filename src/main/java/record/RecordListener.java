/*
 * Declares an empty interface in the record package; it has no methods to implement.
 */
package record;

public interface RecordListener {
}
