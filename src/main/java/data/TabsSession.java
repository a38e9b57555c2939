/*
 * Mutable holder for one session's lock, service, callback binder, component name and
 * pending-intent id; every field starts null.
 */
package data;

import android.app.PendingIntent;
import android.content.ComponentName;

import aidl.CallbackStub;
import aidl.TabsService;

/**
 * A custom tabs session granted by a browser's service.
 */
public final class TabsSession {
    public Object lock;
    public TabsService service;
    public CallbackStub callback;
    public ComponentName componentName;
    public PendingIntent id;
}
