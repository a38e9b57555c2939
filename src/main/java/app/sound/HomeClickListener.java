/*
 * Click listener for HomeActivity whose type picks the action: type 0 opens BagpipeActivity for a
 * result, and any other type behaves like pressing back.
 */
package app.sound;

import android.content.Intent;
import android.view.View;

import clarinet.virtual.instrument.BagpipeActivity;
import clarinet.virtual.instrument.HomeActivity;

public final class HomeClickListener implements View.OnClickListener {
    public final int type;
    public final HomeActivity activity;

    public HomeClickListener(HomeActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        HomeActivity homeActivity = this.activity;
        switch (type) {
            case 0:
                // HomeActivity's onActivityResult receives request code 1212 when BagpipeActivity
                // finishes.
                homeActivity.startActivityForResult(new Intent(homeActivity, BagpipeActivity.class), 1212);
                return;
            default:
                homeActivity.onBackPressed();
                return;
        }
    }
}
