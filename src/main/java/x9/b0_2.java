package x9;

import aa.d_2;

import java.util.concurrent.Executors;

/**
 * Background dispatchers: {@code a} for work in general, {@code b} for blocking I/O.
 */
public final class b0_2 {
    public static final d_2 a = new d_2(Executors.newFixedThreadPool(2, b0_2::daemon));
    public static final d_2 b = new d_2(Executors.newCachedThreadPool(b0_2::daemon));

    private static Thread daemon(Runnable task) {
        Thread thread = new Thread(task);
        thread.setDaemon(true);
        return thread;
    }
}
