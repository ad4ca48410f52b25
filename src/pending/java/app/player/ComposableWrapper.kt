/*
 * Pairs a kind number with a target, a value and recorded flags; invoke uses kind to pick one of
 * nine composable calls and casts target and value back to the parameter types of that call.
 */
package app.player

import android.app.Activity
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.companies.sectionWithItems
import app.ui.LabelText
import app.util.ActionButtons
import app.util.PhotoPickerScreens
import app.widget.CalendarContent2
import app.widget.DashboardWidget

/* synthetic class */ class ComposableWrapper(
    private val target: Any?,
    private val slot: Int,
    private val value: Any?,
    private val changed: Int,
    private val kind: Int,
) : Function2<Composer, Int, Unit> {

    /**
     * The list form stores onItem as target and items as value and always sets kind 3, which
     * matches the sectionWithItems branch.
     */
    constructor(slot: Int, changed: Int, onItem: (Any?) -> Unit, items: List<Any?>) :
        this(onItem, slot, items, changed, 3)

    /**
     * Puts label in the target slot, which the kind 4 and 5 branches cast to String.
     */
    constructor(slot: Int, label: String, value: Any?, changed: Int, kind: Int) :
        this(label, slot, value, changed, kind)

    /**
     * Only reorders the arguments; the kind given must agree with the types stored, or the casts
     * in invoke throw ClassCastException.
     */
    constructor(target: Any?, value: Any?, slot: Int, changed: Int, kind: Int) :
        this(target, slot, value, changed, kind)

    // Restarts the wrapped composable with the recorded arguments
    override fun invoke(composer: Composer, ignored: Int) {
        when (kind) {
            // Each branch passes the recorded flags with bit 1 set and never uses the incoming
            // int.
            0 -> PhotoPickerScreens.LoadMediaSelection(target as Activity, value as List<Any?>, slot, composer, updateChangedFlags(changed or 1))
            1 -> (target as CalendarContent2).ContentBlock(slot, value as R0.a_2, composer, updateChangedFlags(changed or 1))
            2 -> (target as DashboardWidget).drawIcon(slot, value as N2.q_2, composer, updateChangedFlags(changed or 1))
            3 -> sectionWithItems(slot, value as List<Any?>, target as (Any?) -> Unit, composer, updateChangedFlags(changed or 1))
            4 -> LabelText.Content(slot, target as String, value as Modifier, composer, updateChangedFlags(changed or 1))
            5 -> ActionButtons.IconButton(slot, target as String, value as () -> Unit, composer, updateChangedFlags(changed or 1))
            6 -> (target as r0.g_2).e(slot, value, composer, updateChangedFlags(changed or 1))
            7 -> (target as s0.l).e(slot, value, composer, updateChangedFlags(changed or 1))
            // here slot holds the changed flags and changed the default mask
            else -> s1.a0_2.b(target as Modifier, value as (Any?, Any?) -> Any?, composer, updateChangedFlags(slot or 1), changed)
        }
    }
}
