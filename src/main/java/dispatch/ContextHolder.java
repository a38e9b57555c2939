package dispatch;

import java.util.concurrent.Executor;

import x9.b0_2;

/**
 * The dispatcher of tasks launched without one of their own.
 */
public final class ContextHolder {
    public static final Executor context = b0_2.a;
}
