/*
 * Bar living as a child of a parent ViewGroup: show adds the view and dispatchDismiss removes it,
 * whatever the event code.
 */
package notice;

import android.view.View;
import android.view.ViewGroup;

/**
 * A bar shown at the bottom of a parent layout until it is dismissed.
 */
public abstract class MessageBarBase {
    public final ViewGroup parent;
    public final View view;

    public MessageBarBase(ViewGroup parent, View view) {
        this.parent = parent;
        this.view = view;
    }

    public void show() {
        // Showing twice fails, since a view already in a parent cannot be added again.
        parent.addView(view);
    }

    /**
     * Hides the bar; the event tells why (1: its action was tapped).
     */
    public void dispatchDismiss(int event) {
        parent.removeView(view);
    }
}
