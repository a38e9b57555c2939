package aa;

import java.util.concurrent.Executor;

/**
 * A dispatcher: runs tasks on the executor it wraps.
 */
public final class d_2 implements Executor {
    public final Executor executor;

    public d_2(Executor executor) {
        this.executor = executor;
    }

    @Override
    public final void execute(Runnable task) {
        this.executor.execute(task);
    }
}
