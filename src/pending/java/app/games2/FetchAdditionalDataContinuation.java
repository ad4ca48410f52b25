/*
 * Resume frame for GameRepositoryImpl.fetchAdditionalData that keeps the delivered result and
 * re-enters that method with itself as the continuation.
 */
package app.games2;

public final class FetchAdditionalDataContinuation extends continuations.BaseContinuation {
    public Object result;
    public int state;
    public final GameRepositoryImpl owner;

    public FetchAdditionalDataContinuation(GameRepositoryImpl owner, continuations.BaseContinuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks the call as resumed through this frame.
        this.state = this.state | Integer.MIN_VALUE;
        // Only the sign bit is added, so a state of 1 becomes 0x80000001 and the low bits are
        // unchanged.
        return this.owner.fetchAdditionalData(0L, null, this);
    }
}
