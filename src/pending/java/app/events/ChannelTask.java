package app.events;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation state for NetworkSource.fetch.
 */
public final class ChannelTask extends ContinuationImpl {
    public int label;
    public Object result;
    public final NetworkSource owner;

    public ChannelTask(NetworkSource owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Stored before re-entering fetch, so the resumed value is there; fetch gets null as its
        // first argument.
        this.result = result;

        // The sign bit marks the call as a resumption.
        label |= Integer.MIN_VALUE;
        return owner.fetch(null, this);
    }
}
