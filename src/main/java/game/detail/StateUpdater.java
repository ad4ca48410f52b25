/*
 * Flow collector that writes each emitted value into one field of the game detail state, with the
 * field chosen by the variant fixed at construction. Variant 0 takes a Boolean, variant 1 a
 * String, and any other number a FavoriteAction. The emitted object is cast to that type, so each
 * collector must be attached to a flow of the matching type.
 */
package game.detail;

import app.favorites.FavoriteAction;
import kotlinx.coroutines.flow.FlowCollector;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class StateUpdater implements FlowCollector {
    public final int variant;
    public final GameDetailViewModel viewModel;

    public StateUpdater(GameDetailViewModel gameDetailViewModel, int i) {
        this.variant = i;
        this.viewModel = gameDetailViewModel;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.variant) {
            case 0:
                Boolean bool = (Boolean) obj;
                // A null Boolean throws here on unboxing. When the value is true, the subscription
                // dialog flag is forced to false. When it is false, the flag keeps its current
                // value, so a dialog already showing stays shown.
                boolean booleanValue = bool;
                GameDetailViewModel gameDetailViewModel = this.viewModel;
                // The mask 31231 leaves only bits 9 and 10 clear, so only the tenth and eleventh
                // arguments are applied.
                gameDetailViewModel.setState(GameDetailState.copy((GameDetailState) gameDetailViewModel.getState(), null, null, false, null, null, null, null, false, false, bool, booleanValue ? false : ((GameDetailState) gameDetailViewModel.getState()).getShowSubscriptionDialog(), null, null, null, null, 31231));
                return Unit.INSTANCE;
            case 1:
                String str = (String) obj;
                GameDetailViewModel gameDetailViewModel2 = this.viewModel;
                gameDetailViewModel2.setState(GameDetailState.copy((GameDetailState) gameDetailViewModel2.getState(), null, null, false, null, null, null, null, false, false, null, false, null, null, null, str, 16383));
                return Unit.INSTANCE;
            // Any variant other than 0 or 1 lands here, and the mask 32735 applies only the sixth
            // argument.
            default:
                FavoriteAction favoriteAction = (FavoriteAction) obj;
                GameDetailViewModel gameDetailViewModel3 = this.viewModel;
                gameDetailViewModel3.setState(GameDetailState.copy((GameDetailState) gameDetailViewModel3.getState(), null, null, false, null, null, favoriteAction, null, false, false, null, false, null, null, null, null, 32735));
                return Unit.INSTANCE;
        }
    }
}
