/*
 * Takes a pending number out of the view model's shared value holder and copies it, as an int,
 * into one field of the detail state. The box is read and cleared in the same step, so the number
 * is applied at most once, and a later run finds null and leaves the state alone.
 */
package game.detail;

import kotlin.jvm.functions.Function2;
import values.NumberBox;
import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ConsumeIntSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final GameDetailViewModel viewModel;

    public ConsumeIntSuspend(GameDetailViewModel gameDetailViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = gameDetailViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ConsumeIntSuspend(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ConsumeIntSuspend) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        GameDetailViewModel gameDetailViewModel = this.viewModel;
        NumberBox numberBox = (NumberBox) gameDetailViewModel.valueHolder.box;
        Number value = numberBox.value;
        numberBox.value = null;
        if (value != null) {
            int intValue = value.intValue();
            // The mask 24575 has bits 0 to 14 set except bit 13. Under the default-mask
            // convention, only the fourteenth argument, the new Integer, replaces a field, and the
            // nulls and falses in the other positions are ignored.
            gameDetailViewModel.setState(GameDetailState.copy((GameDetailState) gameDetailViewModel.getState(), null, null, false, null, null, null, null, false, false, null, false, null, null, new Integer(intValue), null, 24575));
        }
        return Unit.INSTANCE;
    }
}
