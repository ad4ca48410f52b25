/*
 * With kind 0, rounds the drawer's current offset to an Int and passes it with 0 to r7.q_2.a. Any
 * other kind returns W applied to c0_2.b.
 */
package app.ui.setup

import C0.c0_2
import C0.e0_2
import kotlin.math.roundToInt

class MapOffsetAction(val drawerState: e0_2, val kind: Int) : (Any?) -> Any {
    override fun invoke(value: Any?): Any {
        return when (kind) {
            0 -> S1.h_2(r7.q_2.a(drawerState.a.i().roundToInt(), 0))
            else -> e0_2.a(drawerState).W(c0_2.b)
        }
    }
}
