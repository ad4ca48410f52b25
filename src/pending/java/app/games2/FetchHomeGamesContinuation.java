/*
 * Resume frame for GameRepositoryImpl.fetchHomeGames that stores the delivered result and
 * re-enters that method, passing itself.
 */
package app.games2;

public final class FetchHomeGamesContinuation extends continuations.BaseContinuation {
    public Object result;
    public int state;
    public final GameRepositoryImpl owner;

    public FetchHomeGamesContinuation(GameRepositoryImpl owner, continuations.BaseContinuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks the call as resumed through this frame.
        this.state = this.state | Integer.MIN_VALUE;
        // fetchHomeGames gets only this frame; a state of 3 reaches it as 0x80000003.
        return this.owner.fetchHomeGames(this);
    }
}
