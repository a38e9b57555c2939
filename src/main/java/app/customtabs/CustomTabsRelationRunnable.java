/*
 * Runnable that, when run, passes the stored relation code and success flag to f on the callback
 * held by a given CustomTabsCallbackStub.
 */
package app.customtabs;

import android.net.Uri;
import android.os.Bundle;

import com.google.android.gms.internal.ads.ui;

public final class CustomTabsRelationRunnable implements Runnable {
    public final CustomTabsCallbackStub stub;
    public final boolean requestSucceeded;
    public final int relation;

    public CustomTabsRelationRunnable(CustomTabsCallbackStub callbackStub, int relation, Uri requestedOrigin, boolean requestSucceeded, Bundle extras) {
        stub = callbackStub;
        this.relation = relation;
        this.requestSucceeded = requestSucceeded;
    }

    @Override
    public final void run() {
        // The callback is read from the stub at run time, not captured when the runnable is built.
        ui ui = stub.callback;
        boolean succeeded = requestSucceeded;
        ui.f(relation, succeeded);
    }
}
