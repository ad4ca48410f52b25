/*
 * Continuation frame for GameCalendarWidgetSupport.load. It records the resume value and flags
 * resumption before re-entering that method.
 */
package app.widget;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StepContinuation extends ContinuationImpl {
    public Object result;
    public int stateBits;
    public final GameCalendarWidgetSupport owner;

    public StepContinuation(final GameCalendarWidgetSupport owner, final ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // The sign bit marks the continuation as being resumed.
        this.stateBits |= Integer.MIN_VALUE;
        // The value returned by load is not used. This frame returns COROUTINE_SUSPENDED on every
        // resume.
        this.owner.load(this);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
