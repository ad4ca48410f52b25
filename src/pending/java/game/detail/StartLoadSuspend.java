package game.detail;

import functions.DefinitionFunction;
import coroutine.Scope;

import app.common.Unit;
import app.util.ResultUtils;
import viewmodel.BaseViewModel;
import continuation.Continuation;
import intrinsics.CoroutineSingletons;
import suspension.ContinuationImpl;

/**
 * Coroutine body that starts the game refresh as a separate job.
 */
public final class StartLoadSuspend extends ContinuationImpl implements DefinitionFunction {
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
        return ((StartLoadSuspend) create((Scope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwIfFailure(obj);
        GameDetailViewModel gameDetailViewModel = this.viewModel;
        // Throws NullPointerException if the view model is null, before a job starts.
        gameDetailViewModel.getClass();
        // Hands the work to startJob and returns at once, so completion of this body does not mean
        // the refresh finished.
        BaseViewModel.startJob(gameDetailViewModel, new RefreshGameCoroutine(gameDetailViewModel, null));
        return Unit.INSTANCE;
    }
}
