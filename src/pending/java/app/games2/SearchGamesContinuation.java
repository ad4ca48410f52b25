/*
 * Resume frame for GameRepositoryImpl.searchGames that keeps the delivered result and re-enters
 * that method with itself as continuation.
 */
package app.games2;

public final class SearchGamesContinuation extends continuations.BaseContinuation {
    public Object result;
    public int state;
    public final GameRepositoryImpl owner;

    public SearchGamesContinuation(GameRepositoryImpl owner, continuations.BaseContinuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks the call as resumed through this frame.
        this.state = this.state | Integer.MIN_VALUE;
        // Only the sign bit is set, so state 1 arrives as 0x80000001.
        return this.owner.searchGames(null, this);
    }
}
