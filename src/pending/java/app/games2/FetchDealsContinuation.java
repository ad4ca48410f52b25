/*
 * Resume frame for GameRepositoryImpl.fetchDeals that records the delivered result and re-enters
 * fetchDeals with itself as the continuation.
 */
package app.games2;

import app.games3.SortOption;

public final class FetchDealsContinuation extends continuations.BaseContinuation {
    /**
     * Extra public slots for a SortOption and a repository; this class neither reads nor writes
     * them.
     */
    public SortOption request;
    public GameRepositoryImpl caller;
    public Object result;
    public int state;

    public final GameRepositoryImpl owner;

    public FetchDealsContinuation(GameRepositoryImpl owner, continuations.BaseContinuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks the call as resumed through this frame.
        this.state = this.state | Integer.MIN_VALUE;
        // The OR adds only the sign bit, so state 1 becomes 0x80000001.
        return this.owner.fetchDeals(null, this);
    }
}
