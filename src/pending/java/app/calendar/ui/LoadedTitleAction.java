/*
 * Coroutine body that reads the title of the selected item from a MutableState holding a
 * GallerySectionState and passes that title to a ReceiverDispatchFunction. invoke builds a fresh
 * copy through create and runs it at once with Unit. The body never suspends. Each run reads the
 * state's value at that moment, so a later run sees whichever selection is current then.
 */
package app.calendar.ui;

import compose.MutableState;

import textfield.GallerySectionState;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import app.ui.actions.ReceiverDispatchFunction;

import app.util.ResultUtils;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class LoadedTitleAction extends SuspendLambda implements Function2 {
    public final MutableState onTitle;
    public final ReceiverDispatchFunction stateHolder;

    public LoadedTitleAction(final ReceiverDispatchFunction definitionFunction, final MutableState mutableState, final Continuation continuation) {
        super(2, continuation);
        this.onTitle = mutableState;
        this.stateHolder = definitionFunction;
    }

    @Override
    public final Continuation create(final Object input, final Continuation continuation) {
        // The constructor takes the function first and the state second, which is the reverse of
        // the order the fields are declared in.
        return new LoadedTitleAction(this.stateHolder, this.onTitle, continuation);
    }

    @Override
    public final Object invoke(final Object input, final Object completion) {
        final LoadedTitleAction action = (LoadedTitleAction)this.create((CoroutineScope)input, (Continuation)completion);
        final Unit instance = Unit.INSTANCE;
        action.invokeSuspend(instance);
        return instance;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        final CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown here, before the state is read.
        ResultUtils.throwIfFailure(result);
        // Throws ClassCastException if the state holds something other than a GallerySectionState,
        // and NullPointerException if selected is null.
        final String title = ((GallerySectionState)this.onTitle.getValue()).selected.title;
        this.stateHolder.invoke(title);
        return Unit.INSTANCE;
    }
}
