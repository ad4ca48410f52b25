/*
 * Places five lists of items into the placement, each at x 0 except the last list. Top items use
 * topOffset, headers use 0, and the other three lists are placed at pass minus an offset.
 */
package app.ui.setup

import C0.i0_2
import java.util.ArrayList

class PlaceItemsAction(
    val topItems: ArrayList<s1.V_2>,
    val headers: ArrayList<s1.V_2>,
    val bottomItems: ArrayList<s1.V_2>,
    val itemsTop: ArrayList<s1.V_2>,
    val finalPosition: ArrayList<s1.V_2>,
    val topOffset: Int,
    val pass: Int,
    val bottomOffset: Int,
    val currentLabel: Int?,
    val targetValue: i0_2?,
    val finalOffset: Int?
) : (s1.U_2) -> Unit {
    override fun invoke(placement: s1.U_2) {
        var y = 0

        for (item in topItems) {
            y = this.topOffset
            s1.U_2.d(placement, item, 0, y)
        }

        for (header in headers) {
            y = 0
            s1.U_2.d(placement, header, 0, y)
        }

        // An offset that is null counts as 0. For example, with pass 100 and finalOffset 30,
        // finalPosition items sit at y 70, at the x given by targetValue.a or 0.
        y = this.pass

        for (item in bottomItems) {
            val offset = this.bottomOffset
            s1.U_2.d(placement, item, 0, y - offset)
        }

        for (item in itemsTop) {
            val labelOffset: Int = currentLabel ?: 0
            s1.U_2.d(placement, item, 0, y - labelOffset)
        }

        for (item in finalPosition) {
            val x: Int = targetValue?.a ?: 0
            val offset: Int = finalOffset ?: 0
            s1.U_2.d(placement, item, x, y - offset)
        }
    }
}
