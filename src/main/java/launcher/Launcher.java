package launcher;

import function.TwoArgFunction;

import java.util.concurrent.Executor;

import scope.TaskScope;

public final class Launcher {
    public static TaskScope scopeOf(Executor dispatcher) {
        return new TaskScope(dispatcher);
    }

    /**
     * Runs the task on the scope's dispatcher and returns at once.
     */
    public static void launch(TaskScope scope, TwoArgFunction task) {
        scope.dispatcher.execute(() -> task.invoke(scope, null));
    }
}
