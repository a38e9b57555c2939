/*
 * Binder base that accepts only the relationship-validation transaction of the custom tabs
 * callback interface and hands every other code to Binder's default handling.
 */
package aidl;

import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.customtabs.CustomTabsCallbackStub;
import app.customtabs.CustomTabsRelationRunnable;

/**
 * Receiving end of the custom tabs callback: the service's relationship-validation call is
 * posted to the session callback on the main thread.
 */
public abstract class CallbackStub extends Binder implements IInterface {
    public static final String DESCRIPTOR = "android.support.customtabs.ICustomTabsCallback";
    public static final int TRANSACTION_ON_RELATIONSHIP_VALIDATION_RESULT = 5;

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != TRANSACTION_ON_RELATIONSHIP_VALIDATION_RESULT) {
            return super.onTransact(code, data, reply, flags);
        }
        // Rejects parcels written for another interface; the reads below must keep the writer's
        // order: relation, a presence flag and Uri, the result as an int, a presence flag and
        // Bundle.
        data.enforceInterface(DESCRIPTOR);
        int relation = data.readInt();
        Uri origin = data.readInt() != 0 ? Uri.CREATOR.createFromParcel(data) : null;
        boolean result = data.readInt() != 0;
        Bundle extras = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
        // Subclasses must be CustomTabsCallbackStub, whose handler receives the posted runnable;
        // any other subclass fails this cast.
        CustomTabsCallbackStub stub = (CustomTabsCallbackStub) this;
        stub.handler.post(new CustomTabsRelationRunnable(stub, relation, origin, result, extras));
        return true;
    }
}
