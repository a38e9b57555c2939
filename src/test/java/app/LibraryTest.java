/*
 * Robolectric tests for three helpers, each run over real framework objects. The first is a custom
 * tabs session factory talking to a fake browser service over a real Binder. The second is a
 * dropdown delegate that toggles an AutoCompleteTextView's popup on touch release and adjusts its
 * icon for touch exploration. The third is a message bar whose action runs before the bar removes
 * itself. The fake service keeps the callback binder the client sends, so the session test can
 * call back into it and watch results arrive on the main looper.
 */
package app;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import aidl.CallbackStub;
import aidl.TabsServiceProxy;

import android.app.Activity;
import android.content.ComponentName;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;

import app.customtabs.CustomTabsSessionFactory;

import data.TabsSession;

import dropdown.DropdownDelegate;

import java.util.ArrayList;
import java.util.List;

import notice.MessageBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
    /** Plays a browser's custom tabs service: answers the new-session call with its answer. */
    static class BrowserService extends Binder {
        /**
         * Controls the fake service: a negative value throws RemoteException on every call,
         * otherwise it is written as the reply. The tests show that 0 gives no session and 1 gives
         * a session.
         */
        final int answer;
        /**
         * The callback binder the client sent with its last call, kept so a test can transact on
         * it.
         */
        IBinder callback;

        BrowserService(int answer) {
            this.answer = answer;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (answer < 0) {
                throw new RemoteException("service died");
            }
            // enforceInterface throws if the proxy wrote a different interface token, so a
            // mismatched descriptor fails the test.
            data.enforceInterface("android.support.customtabs.ICustomTabsService");
            callback = data.readStrongBinder();
            // The reply starts with the no-exception header before the int, which is the layout an
            // AIDL proxy reads.
            reply.writeNoException();
            reply.writeInt(answer);
            return true;
        }
    }

    private final ComponentName browser = new ComponentName("org.browser", "org.browser.TabsService");

    private TabsSession newSession(BrowserService service, List<String> results) {
        // Each validation result reaches the list as the relation and the result joined by a
        // space.
        return new CustomTabsSessionFactory(new TabsServiceProxy(service), browser).newSession((relation, result) -> results.add(relation + " " + result));
    }

    @Test
    public void customTabsSessionGrantedDeliversRelationValidation() throws Exception {
        BrowserService service = new BrowserService(1);
        List<String> results = new ArrayList<>();
        TabsSession session = newSession(service, results);
        assertSame(service.callback, session.callback);
        assertSame(service, ((TabsServiceProxy) session.service).remote);
        assertEquals(browser, session.componentName);
        // A new session is expected to carry no id.
        assertNull(session.id);

        Parcel data = Parcel.obtain();
        // The callback stub reads the token and then these four ints; the test expects them to
        // come out as relation 2 and result true.
        data.writeInterfaceToken(CallbackStub.DESCRIPTOR);
        data.writeInt(2);
        data.writeInt(0);
        data.writeInt(1);
        data.writeInt(0);
        // Rewinds the parcel so the stub reads from the first value written.
        data.setDataPosition(0);
        service.callback.transact(CallbackStub.TRANSACTION_ON_RELATIONSHIP_VALIDATION_RESULT, data, Parcel.obtain(), 0);
        // Delivery is posted to the main looper rather than run inside transact, so nothing has
        // arrived until the looper idles.
        assertTrue(results.isEmpty());
        shadowOf(getMainLooper()).idle();
        assertEquals(List.of("2 true"), results);
    }

    @Test
    public void customTabsSessionRefusedOrFailedIsNull() {
        // A refused answer (0) and a dead service (-1) both yield null, so the factory reports
        // failure as null rather than throwing.
        assertNull(newSession(new BrowserService(0), new ArrayList<>()));
        assertNull(newSession(new BrowserService(-1), new ArrayList<>()));
    }

    private static void release(View field) {
        // Sends a lone ACTION_UP at (1, 1); no ACTION_DOWN comes before it.
        field.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
    }

    @Test
    public void dropdownTogglesOnReleaseAndHidesItsIconFromTouchExploration() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        AutoCompleteTextView field = new AutoCompleteTextView(activity);
        field.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new String[] {"C", "D"}));
        // Input type 0 (TYPE_NULL) makes the field non-editable.
        field.setInputType(0);
        View icon = new View(activity);
        LinearLayout layout = new LinearLayout(activity);
        layout.addView(field);
        layout.addView(icon);
        activity.setContentView(layout);
        // The delegate attaches itself to the field and the icon; the test keeps no reference to
        // it.
        new DropdownDelegate(field, icon);

        release(field);
        assertTrue(field.isPopupShowing());
        // A release right after the first leaves the popup open. Only after the 350 ms wait does a
        // release close it, so releases that come too soon are ignored.
        release(field);
        assertTrue(field.isPopupShowing());
        Thread.sleep(350);
        release(field);
        assertFalse(field.isPopupShowing());

        AccessibilityManager accessibility = activity.getSystemService(AccessibilityManager.class);
        // Changing touch exploration notifies listeners through the main looper, hence the idle
        // before each check.
        shadowOf(accessibility).setTouchExplorationEnabled(true);
        shadowOf(getMainLooper()).idle();
        assertEquals(View.IMPORTANT_FOR_ACCESSIBILITY_NO, icon.getImportantForAccessibility());
        shadowOf(accessibility).setTouchExplorationEnabled(false);
        shadowOf(getMainLooper()).idle();
        assertEquals(View.IMPORTANT_FOR_ACCESSIBILITY_YES, icon.getImportantForAccessibility());
    }

    @Test
    public void messageBarActionRunsThenDismisses() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        LinearLayout parent = new LinearLayout(activity);
        activity.setContentView(parent);
        boolean[] shownDuringAction = {false};
        // The action records whether the bar is still the parent's only child while the action
        // runs.
        MessageBar bar = MessageBar.make(parent, "Saved").setAction("Undo", v -> shownDuringAction[0] = parent.getChildCount() == 1);
        bar.show();
        assertEquals("Saved", bar.textView.getText().toString());

        bar.actionView.performClick();
        assertTrue(shownDuringAction[0]);
        // After the action, the bar has removed itself from the parent.
        assertEquals(0, parent.getChildCount());
    }
}
