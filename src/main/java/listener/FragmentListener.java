/*
 * Declares nothing; a type implementing it gains no methods.
 */
package listener;

public interface FragmentListener {
}
