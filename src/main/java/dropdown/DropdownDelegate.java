/*
 * Wires an AutoCompleteTextView to a TouchDispatcher tagged with TOUCH_TYPE and to a
 * touch-exploration listener that reaches this delegate through a DelegateRef. Both hookups happen
 * in the constructor, so merely building a delegate registers them.
 */
package dropdown;

import android.content.Context;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.widget.AutoCompleteTextView;

import app.accessibility.TouchExplorationListener;
import app.sound.TouchDispatcher;

import endicon.DelegateRef;

/**
 * Drives a dropdown field: a released touch on the field opens or closes its list, and its end
 * icon follows the touch-exploration state.
 */
public final class DropdownDelegate {
    /**
     * The tag handed to TouchDispatcher alongside this delegate.
     */
    public static final int TOUCH_TYPE = 10;
    public final AutoCompleteTextView editText;
    public final View iconView;
    public long popupToggledAt;
    public boolean popupDirty;

    public DropdownDelegate(AutoCompleteTextView editText, View iconView) {
        this.editText = editText;
        this.iconView = iconView;
        editText.setOnTouchListener(new TouchDispatcher(TOUCH_TYPE, this));
        AccessibilityManager accessibilityManager = (AccessibilityManager) editText.getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
        accessibilityManager.addTouchExplorationStateChangeListener(new TouchExplorationListener(new DelegateRef(this)));
    }

    /**
     * Opens a closed list and closes an open one, unless the last toggle was just now.
     */
    public void togglePopup() {
        // While popupDirty is set, a call changes nothing; otherwise the list flips between shown
        // and dismissed, based on isPopupShowing at call time.
        if (popupDirty) {
            return;
        }
        if (editText.isPopupShowing()) {
            editText.dismissDropDown();
        } else {
            editText.showDropDown();
        }
    }
}
