/*
 * Coroutine body that asks app.ui.WidgetUpdateScheduler.INSTANCE to schedule the midnight widget
 * update for one MainActivity. invoke builds a fresh copy through create and runs it at once with
 * Unit. The body never suspends, so a single run reaches the scheduling call and returns Unit.
 */
package app.widget;

import cz.bramenex.prilazo.app.system.MainActivity;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import app.ui.WidgetUpdateScheduler;

import kotlin.ResultKt;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class MainActivityRefresher extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Passed unchanged to every copy made by create, so each run schedules for the same activity.
     */
    public final MainActivity activity;

    public MainActivityRefresher(final MainActivity activity, final Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation create(final Object input, final Continuation continuation) {
        return new MainActivityRefresher(this.activity, continuation);
    }

    @Override
    public final Object invoke(final Object input, final Object completion) {
        // The first argument must be a CoroutineScope, or the cast throws ClassCastException; only
        // completion is kept in the copy.
        final MainActivityRefresher refresher = (MainActivityRefresher)this.create((CoroutineScope)input, (Continuation)completion);
        final Unit instance = Unit.INSTANCE;
        refresher.invokeSuspend(instance);
        return instance;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        final CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown here, before the scheduler is called.
        ResultKt.throwOnFailure(result);
        WidgetUpdateScheduler.INSTANCE.scheduleMidnightUpdate(this.activity);
        return Unit.INSTANCE;
    }
}
