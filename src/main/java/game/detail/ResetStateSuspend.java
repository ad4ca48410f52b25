/*
 * Resets the thirteenth field of the game detail state to an empty list and leaves every other
 * field as it is.
 */
package game.detail;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ResetStateSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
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
        return ((ResetStateSuspend) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        GameDetailViewModel gameDetailViewModel = this.viewModel;
        // getClass() is called only for its null check: it throws if dialogState is null and
        // otherwise has no effect.
        gameDetailViewModel.dialogState.getClass();
        // The mask 28671 leaves only bit 12 clear, so only the thirteenth argument, EmptyList, is
        // applied.
        gameDetailViewModel.setState(GameDetailState.copy((GameDetailState) gameDetailViewModel.getState(), null, null, false, null, null, null, null, false, false, null, false, null, EmptyList.INSTANCE, null, null, 28671));
        return Unit.INSTANCE;
    }
}
