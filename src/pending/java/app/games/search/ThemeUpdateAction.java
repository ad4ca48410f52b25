/*
 * Suspend lambda that, when run, replaces the games screen state with a copy of it. The copy takes
 * one new value from the connectivity monitor's transfer state, and the body finishes without
 * suspending.
 */
package app.games.search;

import app.common.Unit;
import app.util.ResultUtils;
import continuations.SuspendLambda;
import coroutines.Continuation;
import functions.DefinitionFunction;
import intrinsics.CoroutineSingletons;

public final class ThemeUpdateAction extends SuspendLambda implements DefinitionFunction {
    public final GamesViewModel viewModel;

    public ThemeUpdateAction(GamesViewModel gamesViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = gamesViewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ThemeUpdateAction(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each invoke builds a fresh instance and runs its body with Unit as the result.
        return ((ThemeUpdateAction) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        GamesViewModel gamesViewModel;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown before the state changes.
        ResultUtils.throwIfFailure(obj);
        gamesViewModel = this.viewModel;
        // copy$default starts from the current state and uses the mask to choose which passed
        // arguments apply; the value taken here is whether the transfer state reports
        // after-transfer.
        gamesViewModel.setState(GamesScreenState.copy$default((GamesScreenState) gamesViewModel.getState(), false, false, null, null, null, null, null, null, null, null, null, gamesViewModel.connectivityMonitor.transferState.isAfterTransfer(), false, 30719));
        return Unit.INSTANCE;
    }
}
