/*
 * Resume frame for GameRepositoryImpl.fetchGameDetail that stores the delivered result and
 * re-enters that method with itself.
 */
package app.games2;

public final class FetchGameDetailContinuation extends continuations.BaseContinuation {
    /**
     * Public long slot beside result and state; nothing in this class reads or sets it.
     */
    public long timeout;
    public Object result;
    public int state;
    public final GameRepositoryImpl owner;

    public FetchGameDetailContinuation(GameRepositoryImpl owner, continuations.BaseContinuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks the call as resumed through this frame.
        this.state = this.state | Integer.MIN_VALUE;
        // Only the sign bit changes: state 2 arrives as 0x80000002.
        return this.owner.fetchGameDetail(0L, this);
    }
}
