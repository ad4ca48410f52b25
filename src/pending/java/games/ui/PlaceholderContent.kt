/*
 * Replays one PlaceholderButton call with a stored modifier, label and enabled state.
 */
package games.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import components.PlaceholderButton
import kotlin.jvm.internal.Lambda

class PlaceholderContent(
    private val modifier: Modifier,
    private val label: String,
    private val enabled: Boolean,
    private val changed: Int,
    private val defaults: Int,
    private val variant: Int
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        // Whatever value variant holds, the same call runs, with bit 0 set on the change mask and
        // defaults passed as stored.
        when (variant) {
            0 -> PlaceholderButton(modifier, label, enabled, composer, updateChangedFlags(changed or 1), defaults)
            else -> PlaceholderButton(modifier, label, enabled, composer, updateChangedFlags(changed or 1), defaults)
        }
    }
}
