/*
 * Stores the value, enabled flag and change handler for a MinScoreSlider call and replays them
 * when invoked.
 */
package app.ui.slider

import app.ui.MinScoreSlider
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class SliderContentLambda(
    val value: Float,
    val enabled: Boolean,
    val onValueChange: (Float) -> Unit,
    val changedFlags: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Passes the stored flags with the lowest bit set instead of the changed argument.
        MinScoreSlider(value, enabled, onValueChange, composer, updateChangedFlags(changedFlags or 1))
    }
}
