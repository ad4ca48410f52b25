/*
 * Continuation state for GamesViewModel.loadGames. It keeps the step label, the latest result and
 * the saved view model, and goes back into loadGames when resumed.
 */
package app.games.search;

import continuations.ContinuationImpl;

public final class StateLoadContinuation extends ContinuationImpl {
    public boolean started;

    public GamesViewModel savedViewModel;
    public Object result;
    public int label;
    public final GamesViewModel viewModel;

    public StateLoadContinuation(GamesViewModel gamesViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = gamesViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stored so loadGames can read the value it was resumed with.
        this.result = obj;
        // Sign bit marks the continuation as being resumed.
        this.label |= Integer.MIN_VALUE;
        // Passes itself, so loadGames picks up from the stored label and result.
        return GamesViewModel.loadGames(this.viewModel, false, this);
    }
}
