/*
 * Pairs sheetSlot with sheetState through d_2 and wraps that as a body with R0.b_2.b. It then
 * calls P0_2.e with this body as the fifth argument, next to the other fields.
 */
package app.ui.setup

import C0.A0_2
import C0.P0_2
import C0.R0_2
import C0.d_2

class ContentLambdaD(
    val flag: Boolean,
    val number: Int,
    val firstSlot: Function2<*, *, *>,
    val content: R0.a_2,
    val secondSlot: Function2<*, *, *>,
    val state: A0_2,
    val thirdSlot: Function2<*, *, *>,
    val sheetSlot: Function3<*, *, *, *>,
    val sheetState: R0_2
) : (J0.p_2, Int) -> Unit {
    override fun invoke(composer: J0.p_2, changed: Int) {
        // Nothing changed and the composer may skip: jump to the end of the group.
        if ((changed and 0xb) == 2 && composer.x()) {
            composer.K()
        } else {
            val sheetContent = R0.b_2.b(composer, 433906483, d_2(sheetSlot, 1, sheetState))
            // The value 24576 is a fixed flag word for P0_2.e. The incoming changed value only
            // feeds the check above.
            P0_2.e(flag, number, firstSlot, content, sheetContent, secondSlot, state, thirdSlot, composer, 24576)
        }
    }
}
