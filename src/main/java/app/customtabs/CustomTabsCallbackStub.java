/*
 * Binder stub that carries a callback object and a Handler on the main looper. attachInterface
 * registers the stub under the custom tabs callback descriptor, so local interface queries return
 * this object.
 */
package app.customtabs;

import android.os.Handler;
import android.os.Looper;

import aidl.CallbackStub;

import com.google.android.gms.internal.ads.ui;

public final class CustomTabsCallbackStub extends CallbackStub {
    public final Handler handler;
    public final ui callback;

    public CustomTabsCallbackStub(ui callback) {
        this.callback = callback;
        attachInterface(this, "android.support.customtabs.ICustomTabsCallback");
        this.handler = new Handler(Looper.getMainLooper());
    }

}
