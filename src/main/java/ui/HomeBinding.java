/*
 * Holds the home screen's root layout and its two buttons as final fields set once by the
 * constructor; HomeTest clicks the first one to open the instrument screen.
 */
package ui;

import android.widget.Button;
import android.widget.RelativeLayout;

/**
 * Views of activity_home. The two trailing ints of the constructor are not used.
 */
public final class HomeBinding {
    public final RelativeLayout root;
    public final Button firstButton;
    public final Button secondButton;

    public HomeBinding(RelativeLayout root, Button firstButton, Button secondButton, int unusedA, int unusedB) {
        this.root = root;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }
}
