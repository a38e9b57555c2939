package scope;

import java.util.concurrent.Executor;

/**
 * Where the tasks launched in this scope run.
 */
public final class TaskScope {
    public final Executor dispatcher;

    public TaskScope(Executor dispatcher) {
        this.dispatcher = dispatcher;
    }
}
