/*
 * Resume frame for ReviewPagingSource.load that records the delivered result, marks its state,
 * then calls load again with itself.
 */
package app.games2;

import paging.LoadRequest;

public final class LoadContinuation extends continuations.BaseContinuation {
    /**
     * Public slots for a LoadRequest, a paging source and two counters; this class neither reads
     * nor writes them.
     */
    public LoadRequest request;
    public ReviewPagingSource helper;
    public int index;
    public int count;
    public Object result;
    public int state;

    public final ReviewPagingSource owner;

    public LoadContinuation(ReviewPagingSource owner, continuations.BaseContinuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks the call as resumed through this frame.
        this.state = this.state | Integer.MIN_VALUE;
        // The OR leaves the lower bits alone: state 2 becomes 0x80000002.
        return this.owner.load(null, this);
    }
}
