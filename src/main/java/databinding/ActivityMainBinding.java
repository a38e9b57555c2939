/*
 * Holds references to the main layout's views, all fixed at construction, so screens reach them
 * without repeated lookups. The constructor takes the buttons in name-sorted order, btn1, btn10,
 * then btn2 through btn9, not numeric order, so a caller must pass them in exactly that sequence
 * or buttons end up swapped.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.FragmentContainerView;

/**
 * Views of activity_main. overlayView is the progressCustom loading overlay.
 */
public final class ActivityMainBinding {
    public final RelativeLayout root;
    /**
     * A FrameLayout, the container type BannerAdTask fills with a banner.
     */
    public final FrameLayout bannerID;
    public final AppCompatButton btn1;
    public final AppCompatButton btn10;
    public final AppCompatButton btn2;
    public final AppCompatButton btn3;
    public final AppCompatButton btn4;
    public final AppCompatButton btn5;
    public final AppCompatButton btn6;
    public final AppCompatButton btn7;
    public final AppCompatButton btn8;
    public final AppCompatButton btn9;
    public final FragmentContainerView fragmentFileViewer;
    public final ImageView ivStop;
    public final RelativeLayout rootLayout;
    public final RelativeLayout overlayView;

    /**
     * Each argument is stored in the same-named field; nothing is checked for null.
     */
    public ActivityMainBinding(RelativeLayout root, FrameLayout bannerID, AppCompatButton btn1, AppCompatButton btn10,
                               AppCompatButton btn2, AppCompatButton btn3, AppCompatButton btn4, AppCompatButton btn5,
                               AppCompatButton btn6, AppCompatButton btn7, AppCompatButton btn8, AppCompatButton btn9,
                               FragmentContainerView fragmentFileViewer, ImageView ivStop, RelativeLayout rootLayout,
                               RelativeLayout overlayView) {
        this.root = root;
        this.bannerID = bannerID;
        this.btn1 = btn1;
        this.btn10 = btn10;
        this.btn2 = btn2;
        this.btn3 = btn3;
        this.btn4 = btn4;
        this.btn5 = btn5;
        this.btn6 = btn6;
        this.btn7 = btn7;
        this.btn8 = btn8;
        this.btn9 = btn9;
        this.fragmentFileViewer = fragmentFileViewer;
        this.ivStop = ivStop;
        this.rootLayout = rootLayout;
        this.overlayView = overlayView;
    }
}
