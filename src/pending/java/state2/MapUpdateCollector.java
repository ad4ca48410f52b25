/*
 * Receives flow values for a ScreenViewModel and folds each one into its state through
 * ScreenState.copyWith. The case is chosen by caseIndex: case 0 takes a Map, and any other index
 * takes a Boolean.
 */
package state2;

import java.util.Map;

import app.common.r_2;

import viewmodel.BaseViewModel;

public final class MapUpdateCollector implements Xe.i {
    public final int caseIndex;
    public final ScreenViewModel target;

    public MapUpdateCollector(ScreenViewModel target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public Object d(Object value, sd.d_2 continuation) {
        switch (caseIndex) {
            case 0: {
                // Case 0 needs a Map value. It goes in copyWith's second argument while the flag
                // argument stays null.
                Map items = (Map) value;
                BaseViewModel viewModel = target;
                Object current = viewModel.getState();
                ScreenState state = (ScreenState) current;
                viewModel.setState(ScreenState.copyWith(state, items, null, null, 26));
                return r_2.a;
            }
            default: {
                // Any caseIndex other than 0 lands here, so the collected value must be a Boolean
                // or the cast throws.
                Boolean emitted = (Boolean) value;
                Boolean flag = emitted;
                BaseViewModel viewModel = target;
                Object current = viewModel.getState();
                ScreenState state = (ScreenState) current;
                viewModel.setState(ScreenState.copyWith(state, null, null, flag, 15));
                return r_2.a;
            }
        }
    }
}
