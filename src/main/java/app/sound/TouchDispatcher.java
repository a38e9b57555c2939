/*
 * Touch listener whose type code decides both what the owner is and what a touch does. Types 0 to
 * 9 treat the owner as BagpipeActivity and pass the event, with the first through tenth sound ID,
 * to handleSoundTouch. Any other type treats the owner as a DropdownDelegate and toggles its popup
 * on release. A type paired with the wrong owner class throws ClassCastException.
 */
package app.sound;

import android.view.MotionEvent;
import android.view.View;

import clarinet.virtual.instrument.BagpipeActivity;

import dropdown.DropdownDelegate;

public final class TouchDispatcher implements View.OnTouchListener {
    public final int type;
    public final Object owner;

    public TouchDispatcher(int type, Object owner) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int type = this.type;
        Object owner = this.owner;
        switch (type) {
            case 0: {
                BagpipeActivity activity = (BagpipeActivity) owner;
                activity.handleSoundTouch(motionEvent, activity.firstSoundId);
                // Returning true consumes the event, so the view keeps receiving the move and
                // release events of the same gesture.
                return true;
            }
            case 1: {
                BagpipeActivity activity = (BagpipeActivity) owner;
                activity.handleSoundTouch(motionEvent, activity.secondSoundId);
                return true;
            }
            case 2: {
                BagpipeActivity activity = (BagpipeActivity) owner;
                activity.handleSoundTouch(motionEvent, activity.thirdSoundId);
                return true;
            }
            case 3: {
                BagpipeActivity activity = (BagpipeActivity) owner;
                activity.handleSoundTouch(motionEvent, activity.fourthSoundId);
                return true;
            }
            case 4: {
                BagpipeActivity activity = (BagpipeActivity) owner;
                activity.handleSoundTouch(motionEvent, activity.fifthSoundId);
                return true;
            }
            case 5: {
                BagpipeActivity activity = (BagpipeActivity) owner;
                activity.handleSoundTouch(motionEvent, activity.sixthSoundId);
                return true;
            }
            case 6: {
                BagpipeActivity activity = (BagpipeActivity) owner;
                activity.handleSoundTouch(motionEvent, activity.seventhSoundId);
                return true;
            }
            case 7: {
                BagpipeActivity activity = (BagpipeActivity) owner;
                activity.handleSoundTouch(motionEvent, activity.eighthSoundId);
                return true;
            }
            case 8: {
                BagpipeActivity activity = (BagpipeActivity) owner;
                activity.handleSoundTouch(motionEvent, activity.ninthSoundId);
                return true;
            }
            case 9: {
                BagpipeActivity activity = (BagpipeActivity) owner;
                activity.handleSoundTouch(motionEvent, activity.tenthSoundId);
                return true;
            }
            default: {
                DropdownDelegate dropdownDelegate = (DropdownDelegate) owner;
                // Toggle the dropdown when the touch is released
                if (motionEvent.getAction() != 1) {
                    return false;
                }
                long elapsed = System.currentTimeMillis() - dropdownDelegate.popupToggledAt;
                // Outside a 0 to 300 ms window since the last toggle, popupDirty is cleared first.
                // For example, a toggle at 10000 and a release at 10200 give 200, so the flag
                // stays set, while a release at 10500 gives 500 and clears it. A negative gap,
                // from the clock moving back, also clears it.
                if (elapsed < 0 || elapsed > 300) {
                    dropdownDelegate.popupDirty = false;
                }
                dropdownDelegate.togglePopup();
                dropdownDelegate.popupDirty = true;
                // The time is stamped after toggling, so the next release measures its gap from
                // this one.
                dropdownDelegate.popupToggledAt = System.currentTimeMillis();
                return false;
            }
        }
    }
}
