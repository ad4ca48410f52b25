/*
 * Resume frame for ValueCollector.emit that records the delivered result, flags its state, then
 * calls emit again with itself.
 */
package app.games2;

import coroutines.Continuation;
import flow.ValueCollector;

public final class EmitContinuation extends continuations.BaseContinuation {
    public Object result;
    public int state;
    public final ValueCollector owner;

    public EmitContinuation(ValueCollector owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks the call as resumed through this frame.
        this.state = this.state | Integer.MIN_VALUE;
        // OR-ing changes only the top bit, so a state of 2 becomes 0x80000002 and the lower bits
        // keep their value.
        return this.owner.emit(null, this);
    }
}
