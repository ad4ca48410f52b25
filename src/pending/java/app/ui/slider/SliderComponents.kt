/*
 * Draws a strength slider as a canvas track whose brush is a horizontal gradient built from tier
 * colors and the positions where tiers start. StrengthSlider builds the gradient stops and passes
 * them, with the slider state and track color, to a kind-0 SliderCanvasLambda, which does the
 * drawing.
 */
package app.ui.slider

import app.score.getTierColor
import app.ui.compose2.AppColorsLocal
import app.games3.OpenCriticTier
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.dp

object SliderComponents {
    /**
     * Used both as the canvas height and as the track stroke width.
     */
    val sliderPadding = 8.dp

    @Composable
    fun StrengthSlider(sliderState: SliderState, modifier: Modifier = Modifier) {
        val colors = AppColorsLocal.localColors.current.trackColor
        // Each boundary position appears twice, once with the color on each side, so the colors
        // change sharply there instead of blending.
        val stops = arrayOf(
            0f to getTierColor(OpenCriticTier.Weak),
            fractionForStrength(OpenCriticTier.Fair) to getTierColor(OpenCriticTier.Weak),
            fractionForStrength(OpenCriticTier.Fair) to getTierColor(OpenCriticTier.Fair),
            fractionForStrength(OpenCriticTier.Strong) to getTierColor(OpenCriticTier.Fair),
            fractionForStrength(OpenCriticTier.Strong) to getTierColor(OpenCriticTier.Strong),
            fractionForStrength(OpenCriticTier.Mighty) to getTierColor(OpenCriticTier.Strong),
            fractionForStrength(OpenCriticTier.Mighty) to getTierColor(OpenCriticTier.Mighty)
        )
        // The canvas fills the available width, and all drawing happens in the lambda's kind-0
        // branch.
        Canvas(
            modifier = Modifier.fillMaxWidth().height(sliderPadding),
            onDraw = SliderCanvasLambda(sliderState, colors, Brush.horizontalGradient(*stops))
        )
    }

    // Gradient position where the given tier starts, chosen by the tier's declaration order
    fun fractionForStrength(tier: OpenCriticTier): Float = when (tier.ordinal) {
        // Any ordinal past 3 throws, so each added tier needs its own branch here.
        0 -> 0.84f
        1 -> 0.75f
        2 -> 0.66f
        3 -> 0f
        else -> throw NoWhenBranchMatchedException()
    }
}
