/*
 * Suspend lambda that takes two arguments and, when run, calls the games view model's restart
 * handler with false. It finishes without suspending.
 */
package app.games.search;

import app.common.Unit;
import app.util.ResultUtils;
import continuations.SuspendLambda;
import coroutines.Continuation;
import functions.DefinitionFunction;
import intrinsics.CoroutineSingletons;

public final class RefreshAction extends SuspendLambda implements DefinitionFunction {
    public final GamesViewModel viewModel;

    public RefreshAction(GamesViewModel gamesViewModel, Continuation continuation) {
        // The 2 is the lambda's arity, which matches invoke taking a scope and a continuation.
        super(2, continuation);
        this.viewModel = gamesViewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new RefreshAction(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each invoke builds a fresh instance and runs its body with Unit as the result.
        return ((RefreshAction) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown before the restart is called.
        ResultUtils.throwIfFailure(obj);
        this.viewModel.onRestartClicked(false);
        return Unit.INSTANCE;
    }
}
