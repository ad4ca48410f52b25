/*
 * Continuation frame for the static LineChartLayer.updateStore. It holds the resume value, the
 * state bits, the owning layer, and target and store slots that are not written here.
 */
package app.chart;

import settings.map.SettingsMap;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RefreshContinuation extends ContinuationImpl {
    public Object result;
    public int stateBits;
    public final LineChartLayer owner;
    public LineChartLayer target;
    public SettingsMap store;

    public RefreshContinuation(final LineChartLayer owner, final ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // The sign bit marks the continuation as being resumed.
        this.stateBits |= Integer.MIN_VALUE;
        // Re-enters updateStore with this frame, passing null and 0.0f for the other two
        // arguments, and returns whatever updateStore returns.
        return LineChartLayer.updateStore(this.owner, null, 0.0f, this);
    }
}
