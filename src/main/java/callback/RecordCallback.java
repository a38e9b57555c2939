/*
 * Declares no methods, so implementing it adds no behaviour by itself.
 */
package callback;

public interface RecordCallback {
}
