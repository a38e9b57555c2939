package coroutine;

import resume.ResumeHandle;

/**
 * Body of a task: create makes a fresh copy for a run, invokeSuspend does the work.
 */
public abstract class SuspendBlock implements ResumeHandle {
    public final ResumeHandle completion;

    public SuspendBlock(ResumeHandle completion) {
        this.completion = completion;
    }

    public abstract ResumeHandle create(Object value, ResumeHandle completion);

    public abstract Object invokeSuspend(Object result);
}
