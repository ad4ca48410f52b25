/*
 * Replays P0_2.b with every captured argument and the given composer. The changed argument of
 * invoke is ignored, and the two stored flag words are used in its place.
 */
package app.ui.setup

import C0.P0_2
import C0.R0_2

class ContentLambdaB(
    val modifier: V0.r_2,
    val state: R0_2,
    val topSlot: Function2<*, *, *>,
    val hostSlot: Function2<*, *, *>,
    val sheetSlot: Function3<*, *, *, *>,
    val bodySlot: Function2<*, *, *>,
    val position: Int,
    val enabled: Boolean,
    val handleSlot: Function3<*, *, *, *>,
    val expanded: Boolean,
    val shape: c1.T_2,
    val elevation: Float,
    val containerColor: Long,
    val contentColor: Long,
    val scrimColor: Long,
    val sheetContainerColor: Long,
    val sheetContentColor: Long,
    val content: R0.a_2,
    val changedFlags: Int,
    val changedFlags2: Int
) : (J0.p_2, Int) -> Unit {
    override fun invoke(composer: J0.p_2, changed: Int) {
        // Bit 0 of the first word is set before J0.d_2.Z runs, so a stored 6 goes in as 7. The
        // second word goes through J0.d_2.Z with no change.
        val updatedFlags = J0.d_2.Z(changedFlags or 1)
        val updatedFlags2 = J0.d_2.Z(changedFlags2)
        P0_2.b(
            modifier,
            state,
            topSlot,
            hostSlot,
            sheetSlot,
            bodySlot,
            position,
            enabled,
            handleSlot,
            expanded,
            shape,
            elevation,
            containerColor,
            contentColor,
            scrimColor,
            sheetContainerColor,
            sheetContentColor,
            content,
            composer,
            updatedFlags,
            updatedFlags2
        )
    }
}
