/*
 * Casts its first argument to a Composer and shows ConfirmDialog when fallback is 0, otherwise
 * ActionButtons. Both receive the two callbacks and the changed flags with bit 0 set.
 */
package app.games.detail

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import components.ActionButtons
import dialogs.ConfirmDialog
import kotlin.jvm.internal.Lambda

class PairContentRenderer(
    val leading: () -> Unit,
    val content: () -> Unit,
    val changed: Int,
    val fallback: Int,
) : Lambda<Unit>(2),
    Function2<Any?, Any?, Unit> {
    @Composable
    override fun invoke(p1: Any?, p2: Any?) {
        val composer = p1 as Composer
        val mergedChanged = updateChangedFlags(changed or 1)
        // Any nonzero fallback, including negative values, selects ActionButtons.
        when (fallback) {
            0 -> ConfirmDialog(leading, content, composer, mergedChanged)
            else -> ActionButtons(leading, content, composer, mergedChanged)
        }
        return Unit
    }
}
