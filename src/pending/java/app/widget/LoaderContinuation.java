/*
 * Continuation frame for PlatformFacade.loadMonthlyGames. It keeps the resume value, the state
 * bits, and slots for a Context, a GlanceState and a StateDefinition, none of which are written
 * here.
 */
package app.widget;

import android.content.Context;

import app.platform.PlatformFacade;

import glance.GlanceState;

import glance.StateDefinition;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoaderContinuation extends ContinuationImpl {
    public Object result;
    public int stateBits;
    public final PlatformFacade owner;
    public Context context;
    public GlanceState firstState;
    public StateDefinition secondState;

    public LoaderContinuation(final PlatformFacade owner, final ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // The sign bit marks the continuation as being resumed.
        this.stateBits |= Integer.MIN_VALUE;
        // Re-enters loadMonthlyGames with three nulls and this frame, and returns its result
        // unchanged.
        return this.owner.loadMonthlyGames(null, null, null, this);
    }
}
