/*
 * Slider part lambda that draws the app's divider with fixed arguments, or skips when the flag
 * bits masked by 0x51 equal 16 and the composer may skip.
 */
package app.player

import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composer
import app.toolbar.AppSliderDefaults

/* synthetic class */ object EmptyContentLambda : Function3<SliderState, Composer, Int, Unit> {
    override fun invoke(state: SliderState, composer: Composer, changed: Int) {
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            AppSliderDefaults.drawDivider(0L, composer, 48, 1)
        }
    }
}
