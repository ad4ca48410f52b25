/*
 * Runs one controller operation chosen by the selector and then sets the state's status to closed;
 * selectors 0, 1 and 2 pick cut, copy and paste, and any other value, including negatives, picks
 * select all.
 */
package app.flow.transform

import app.ui.menu.Elevation
import app.ui.menu.MenuStatus
import kotlin.jvm.internal.Lambda
import kotlin.jvm.functions.Function0

/**
 * Runs one [controller] action chosen by [branchId], then sets the status
 * held by [state] to [MenuStatus.closed].
 */
class ResetStateAction(
    val state: Elevation,
    val controller: TextSelectionController,
    val branchId: Int,
) : Lambda<Unit>(0), Function0<Unit> {

    /**
     * The status is written only after the controller call returns, so an exception from that call
     * leaves the status unchanged.
     */
    override fun invoke(): Unit {
        return when (this.branchId) {
            0 -> {
                controller.cut()
                val blankVector = MenuStatus.closed
                state.status.value = blankVector
                Unit
            }
            1 -> {
                controller.copy(false)
                val blankVector = MenuStatus.closed
                state.status.value = blankVector
                Unit
            }
            2 -> {
                controller.paste()
                val blankVector = MenuStatus.closed
                state.status.value = blankVector
                Unit
            }
            else -> {
                controller.selectAll()
                val blankVector = MenuStatus.closed
                state.status.value = blankVector
                Unit
            }
        }
    }
}
