/*
 * Opens a custom tabs session by sending a new callback stub to the bound service over a raw
 * Binder transaction. newSession writes the interface token and the stub, sends transaction 3, and
 * reads back an int flag. A nonzero flag yields a TabsSession that ties the service, stub and
 * component name together under a fresh lock. A zero flag or a RemoteException yields null.
 */
package app.customtabs;

import android.content.ComponentName;
import android.os.Parcel;
import android.os.RemoteException;

import aidl.TabsService;
import aidl.TabsServiceProxy;

import com.google.android.gms.internal.ads.ui;

import data.TabsSession;

public final class CustomTabsSessionFactory {
    public final TabsService service;
    public final ComponentName componentName;

    public CustomTabsSessionFactory(TabsService service, ComponentName componentName) {
        this.service = service;
        this.componentName = componentName;
    }

    public final TabsSession newSession(ui callback) {
        final CustomTabsCallbackStub stub = new CustomTabsCallbackStub(callback);

        boolean success;
        TabsService tabsService = service;
        try {
            // The service must be a TabsServiceProxy. Any other implementation throws
            // ClassCastException, which the RemoteException handler does not catch.
            TabsServiceProxy proxy = (TabsServiceProxy) tabsService;
            Parcel request = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                request.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                request.writeStrongBinder(stub);
                boolean granted = false;
                // Transaction 3 asks the service to register a session for this callback
                proxy.remote.transact(3, request, reply, 0);
                // readException rethrows any exception the remote side wrote into the reply,
                // before the result int is read.
                reply.readException();
                if (reply.readInt() != 0) {
                    granted = true;
                }
                success = granted;
            } finally {
                // Both parcels are recycled in finally, so they go back to the pool even when the
                // transaction throws.
                reply.recycle();
                request.recycle();
            }
        } catch (RemoteException e) {
            return null;
        }

        if (!success) {
            return null;
        }
        TabsSession session = new TabsSession();
        session.lock = new Object();
        session.service = tabsService;
        session.callback = stub;
        session.componentName = componentName;
        session.id = null;
        return session;
    }


}
