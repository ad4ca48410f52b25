/*
 * Starts the game refresh by launching RefreshGameCoroutine on the same view model, then returns
 * at once without waiting for it.
 */
package game.detail;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class StartLoadSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final GameDetailViewModel viewModel;

    public StartLoadSuspend(GameDetailViewModel gameDetailViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = gameDetailViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new StartLoadSuspend(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((StartLoadSuspend) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        GameDetailViewModel gameDetailViewModel = this.viewModel;
        // Null check only: this throws if the view model is null and otherwise has no effect.
        gameDetailViewModel.getClass();
        // The refresh runs as a separate coroutine, so this block finishes as soon as the refresh
        // is launched and never awaits its result.
        gameDetailViewModel.launch(new RefreshGameCoroutine(gameDetailViewModel, null));
        return Unit.INSTANCE;
    }
}
