/*
 * Continuation frame for CalendarContent2.collectWidgetData. It records the resume value and flags
 * resumption before re-entering that method.
 */
package app.widget;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReloadContinuation extends ContinuationImpl {
    public Object result;
    public int stateBits;
    public final CalendarContent2 owner;

    public ReloadContinuation(final CalendarContent2 owner, final ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // The sign bit marks the continuation as being resumed.
        this.stateBits |= Integer.MIN_VALUE;
        // The value returned by collectWidgetData is not used. This frame returns
        // COROUTINE_SUSPENDED on every resume.
        this.owner.collectWidgetData(this);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
