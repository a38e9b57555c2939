/*
 * TabsService backed by a remote binder kept as given, with no calls of its own.
 */
package aidl;

import android.os.IBinder;

/**
 * A custom tabs service in another process, reached through its binder.
 */
public final class TabsServiceProxy implements TabsService {
    public final IBinder remote;

    public TabsServiceProxy(IBinder remote) {
        this.remote = remote;
    }
}
