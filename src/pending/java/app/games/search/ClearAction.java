/*
 * Suspend lambda that takes two arguments and, when run, asks the games filter view model to apply
 * its type filter. It finishes without suspending.
 */
package app.games.search;

import app.common.Unit;
import app.util.ResultUtils;
import continuations.SuspendLambda;
import coroutines.Continuation;
import functions.DefinitionFunction;
import intrinsics.CoroutineSingletons;

public final class ClearAction extends SuspendLambda implements DefinitionFunction {
    public final GamesFilterViewModel viewModel;

    public ClearAction(GamesFilterViewModel gamesFilterViewModel, Continuation continuation) {
        // The 2 is the lambda's arity, which matches invoke taking a scope and a continuation.
        super(2, continuation);
        this.viewModel = gamesFilterViewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The input value is ignored; only the view model is carried over into the new instance.
        return new ClearAction(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each invoke builds a fresh instance and runs its body with Unit as the result.
        return ((ClearAction) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown before the filter is applied.
        ResultUtils.throwIfFailure(obj);
        this.viewModel.applyTypeFilter();
        return Unit.INSTANCE;
    }
}
