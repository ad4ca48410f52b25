package app.tasks2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation state for TaskRunner.run.
 */
public final class ResumableTask extends ContinuationImpl {
    public int label;
    public TaskRunner runner;
    public Object result;
    public final TaskRunner owner;

    public ResumableTask(TaskRunner owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Stored first, so run sees the resumed value; run gets null as its first argument and its
        // state only from here.
        this.result = result;

        // The sign bit marks the call as a resumption.
        label |= Integer.MIN_VALUE;
        return owner.run(null, this);
    }
}
