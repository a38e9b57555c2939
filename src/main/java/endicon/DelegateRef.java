/*
 * Wraps one untyped target; DropdownDelegate passes itself here.
 */
package endicon;

/**
 * Refers to the end-icon delegate that a listener acts on.
 */
public final class DelegateRef {
    public final Object target;

    public DelegateRef(Object target) {
        this.target = target;
    }
}
