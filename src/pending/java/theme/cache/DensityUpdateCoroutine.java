/*
 * A coroutine body that writes a density value into a mutable state holder, skipping values that
 * are not above zero.
 */
package theme.cache;

import J0.a0_2;

import Ue.z_2;

import app.common.r_2;

import app.util.d7_2;

public final class DensityUpdateCoroutine extends ud.i implements Bd.n_2 {
    public final float density;
    public final a0_2 state;

    public DensityUpdateCoroutine(float density, a0_2 mutableState, sd.d_2 continuation) {
        super(2, continuation);
        this.density = density;
        this.state = mutableState;
    }

    @Override
    public final sd.d_2 create(Object obj, sd.d_2 continuation) {
        return new DensityUpdateCoroutine(density, state, continuation);
    }

    /**
     * Builds a fresh instance for the given scope and runs its body at once, returning r_2.a.
     */
    @Override
    public final Object invoke(Object scope, Object continuation) {
        DensityUpdateCoroutine coroutine =
                (DensityUpdateCoroutine) create((z_2) scope, (sd.d_2) continuation);
        r_2 unit = r_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        td.a_2 suspended = td.a_2.COROUTINE_SUSPENDED;
        d7_2.c(obj);
        // Zero and negative values leave the state untouched. NaN passes, because Float.compare
        // orders it above every number.
        if (Float.compare(density, 0) > 0) {
            state.setValue(new S1.e_2(density));
        }

        return r_2.a;
    }
}
