/*
 * Continuation frame for MidnightWidgetUpdateWorker.doWork that keeps the resume value, state
 * bits, a worker and an iterator between resumptions. On resume it re-enters doWork with this same
 * frame.
 */
package app.widget;

import cz.bramenex.prilazo.feature.widget.system.MidnightWidgetUpdateWorker;

import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WidgetUpdateContinuation extends ContinuationImpl {
    public Object result;
    public int stateBits;
    public MidnightWidgetUpdateWorker currentWorker;
    public Iterator iterator;
    public final MidnightWidgetUpdateWorker worker;

    public WidgetUpdateContinuation(final MidnightWidgetUpdateWorker worker, final ContinuationImpl continuation) {
        super(continuation);
        this.worker = worker;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // The sign bit marks the continuation as being resumed.
        this.stateBits |= Integer.MIN_VALUE;
        // doWork gets this frame rather than a new one, and its return value is passed straight
        // back to the caller.
        return this.worker.doWork(this);
    }
}
