/*
 * Hides or exposes a dropdown's icon view to accessibility services as touch exploration is
 * switched on or off. Equality and hash follow the wrapped DelegateRef, so two listeners over the
 * same reference count as one when they are registered or removed.
 */
package app.accessibility;

import android.view.accessibility.AccessibilityManager;
import android.widget.TextView;

import dropdown.DropdownDelegate;

import endicon.DelegateRef;

public final class TouchExplorationListener implements AccessibilityManager.TouchExplorationStateChangeListener {
    public final DelegateRef delegate;

    public TouchExplorationListener(DelegateRef delegate) {
        this.delegate = delegate;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TouchExplorationListener)) {
            return false;
        }
        return this.delegate.equals(((TouchExplorationListener) obj).delegate);
    }

    @Override
    public final int hashCode() {
        return this.delegate.hashCode();
    }

    @Override
    public final void onTouchExplorationStateChanged(boolean enabled) {
        DropdownDelegate dropdownDelegate = (DropdownDelegate) this.delegate.target;
        TextView editText = dropdownDelegate.editText;
        // Input type 0 marks a field with no text input. Only then is the icon's importance
        // changed: it becomes 2 (not important) while exploring and 1 (important) otherwise.
        if (editText != null && editText.getInputType() == 0) {
            int importance = 2;
            if (!enabled) {
                importance = 1;
            }
            dropdownDelegate.iconView.setImportantForAccessibility(importance);
        }
    }
}
