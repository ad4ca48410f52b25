/*
 * Slider content lambda that draws AppSliderDefaults.Slider with the stored cfg; every kind runs
 * the same steps.
 */
package app.player

import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composer
import app.toolbar.AppSliderDefaults

/* synthetic class */ class SliderContentLambda(
    private val cfg: G0.u2_2,
    private val kind: Int,
) : Function3<SliderState, Composer, Int, Unit> {
    override fun invoke(sliderState: SliderState, composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                var flags = changed
                // When the caller left the bits under 0xe at zero, the lambda asks the composer
                // whether sliderState changed and records 4 if it did and 2 if it did not.
                if ((flags and 0xe) == 0) {
                    flags = flags or if (composer.changed(sliderState)) 4 else 2
                }
                // Skipping needs the masked bits to equal 18 and the composer to allow it.
                if ((flags and 0x5b) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Only the sliderState bits are forwarded, combined with the fixed 0x188.
                    AppSliderDefaults.Slider(sliderState, cfg, composer, (flags and 0xe) or 0x188)
                }
            }
            else -> {
                var flags = changed
                if ((flags and 0xe) == 0) {
                    flags = flags or if (composer.changed(sliderState)) 4 else 2
                }
                if ((flags and 0x5b) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    AppSliderDefaults.Slider(sliderState, cfg, composer, (flags and 0xe) or 0x188)
                }
            }
        }
    }
}
