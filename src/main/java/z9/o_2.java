package z9;

import aa.d_2;

import android.os.Handler;
import android.os.Looper;

/**
 * Main-thread dispatcher: tasks are posted to the main looper.
 */
public final class o_2 {
    public static final d_2 a = new d_2(command -> new Handler(Looper.getMainLooper()).post(command));
}
