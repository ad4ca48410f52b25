package ads.nativead;

import suspension.Continuation;

/**
 * Saved state for AdReloadTask.reloadIfNeeded between suspensions.
 */
public final class ResultContinuation extends Continuation {
    public AdReloadTask owner;
    public Object result;
    public int label;
    public final AdReloadTask owner2;

    public ResultContinuation(AdReloadTask adReloadTask, Continuation continuation) {
        super(continuation);
        this.owner2 = adReloadTask;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells reloadIfNeeded this is a resume and not a new call.
        this.label |= Integer.MIN_VALUE;
        return this.owner2.reloadIfNeeded(this);
    }
}
