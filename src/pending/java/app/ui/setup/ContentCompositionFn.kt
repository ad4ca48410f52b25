/*
 * Gives a container its content for a modifier. A remembered callback is kept, keyed on state and
 * layoutParam, and is added to the modifier through db.y_2. A ContentLambdaD is built from the
 * sheet fields and wrapped as the body. All of this, with the two colors, goes to app.util.Y_2.a.
 * The constructor captures the fields once, and each call reads them again.
 */
package app.ui.setup

import C0.A0_2
import C0.R0_2

class ContentCompositionFn(
    val state: A0_2,
    val layoutParam: q0.F_2,
    val containerColor: Long,
    val contentColor: Long,
    val flag: Boolean,
    val number: Int,
    val firstSlot: Function2<*, *, *>,
    val content: R0.a_2,
    val secondSlot: Function2<*, *, *>,
    val thirdSlot: Function2<*, *, *>,
    val sheetSlot: Function3<*, *, *, *>,
    val sheetState: R0_2
) : (V0.r_2, J0.p_2, Int) -> Unit {
    override fun invoke(modifier: V0.r_2, composer: J0.p_2, changed: Int) {
        // The modifier's change bits are only computed when the caller left them unset.
        val dirty = if ((changed and 0xe) == 0) changed or (if (composer.f(modifier)) 4 else 2) else changed
        // Example: a dirty value of 18 masked with 0x5b stays 18. So only composer.K() runs, and
        // only when composer.x() also returns true.
        if ((dirty and 0x5b) == 18 && composer.x()) {
            composer.K()
        } else {
            composer.S(-757570588)
            val sheet = state
            val stateChanged = composer.f(sheet)
            val param = layoutParam
            val invalid = stateChanged or composer.f(param)
            var remembered = composer.G()
            // The callback is rebuilt when either key reports a change or when the stored value is
            // J0.l.a. The new value is then stored with b0.
            if (invalid || remembered === J0.l.a) {
                remembered = B0.w_2(sheet, 4, param)
                composer.b0(remembered)
            }
            val callback = remembered as Function1<*, *>
            composer.p(false)
            val localKey = q0.x0_2.a
            val decoratedModifier = V0.a_2.b(modifier, db.y_2(2, callback))
            val body = R0.b_2.b(
                composer,
                1772955108,
                ContentLambdaD(flag, number, firstSlot, content, secondSlot, state, thirdSlot, sheetSlot, sheetState)
            )
            app.util.Y_2.a(decoratedModifier, null, containerColor, contentColor, null, 0.0f, body, composer, 1572864, 50)
        }
    }
}
