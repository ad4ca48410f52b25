/*
 * Resumes a suspended call to findNextEvent. invokeSuspend first records the value it was resumed
 * with, then calls back into the owning selector and passes itself along.
 */
package app.state;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation state for UpcomingEventSelector.findNextEvent.
 */
public final class ResumableContinuation extends ContinuationImpl {
    public int label;
    public UpcomingEventSelector selector;
    public Object result;
    public final UpcomingEventSelector owner;

    public ResumableContinuation(UpcomingEventSelector owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;

        // The sign bit marks the call as a resumption.
        label |= Integer.MIN_VALUE;
        // Passing this same object lets findNextEvent read result and label and carry on from the
        // point where it suspended.
        return owner.findNextEvent(this);
    }
}
