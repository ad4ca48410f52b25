package game.detail;

import functions.DefinitionFunction;
import coroutine.Scope;

import app.common.Unit;
import app.util.ResultUtils;
import collections.EmptyList;
import continuation.Continuation;
import intrinsics.CoroutineSingletons;
import suspension.ContinuationImpl;

/**
 * Coroutine body that resets part of the detail state when launched.
 */
public final class ResetStateSuspend extends ContinuationImpl implements DefinitionFunction {
    public final GameDetailViewModel viewModel;

    public ResetStateSuspend(GameDetailViewModel gameDetailViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = gameDetailViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ResetStateSuspend(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ResetStateSuspend) create((Scope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if resumed with a failure, so the state is not touched.
        ResultUtils.throwIfFailure(obj);
        GameDetailViewModel gameDetailViewModel = this.viewModel;
        // Throws NullPointerException if dialogState is null, before any state change.
        gameDetailViewModel.dialogState.getClass();
        // The final int is tied to the argument positions, so change it with the list.
        gameDetailViewModel.setState(GameDetailState.copy((GameDetailState) gameDetailViewModel.getState(), null, null, false, null, null, null, null, false, false, null, false, null, EmptyList.INSTANCE, null, null, 28671));
        return Unit.INSTANCE;
    }
}
