/*
 * Restart lambda that reruns GameRow with its captured state, tint callback and onClick binding.
 */
package games.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.util.Callback
import app.util.GameCardsKt

class GameRowLambda(
    val isActive: Boolean,
    val isEnabled: Boolean,
    val tint: Callback,
    val onClick: ServiceBinding,
    val id: Long,
    val changed: Int,
    val defaults: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        // Bit 0 is ORed into the captured flags to force recomposition, so 4 becomes 5; defaults
        // is forwarded as captured.
        val updatedFlags = updateChangedFlags(changed or 1)
        GameCardsKt.GameRow(
            isActive,
            isEnabled,
            tint,
            onClick,
            id,
            composer,
            updatedFlags,
            defaults,
        )
    }
}
