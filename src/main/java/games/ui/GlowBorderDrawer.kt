/*
 * Paints a glow behind a composable by filling its area with the start colour and then drawing a
 * radial gradient over it, from the end colour out to transparent. The gradient centre sits at a
 * fixed x offset and slides along the height as the phase changes. The radius is the box height
 * times the length. The instance itself is the draw lambda, so it can go straight into a
 * drawBehind modifier.
 */
package games.ui

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import app.ui.FloatPairPacker
import kotlin.math.abs

class GlowBorderDrawer(
    val startColor: Color,
    val endColor: Color,
    val length: Float,
    val strokeWidth: Float,
    val phase: Float
) : (DrawScope) -> Unit {
    override fun invoke(drawBehind: DrawScope) {
        drawBehind.drawRect(color = startColor)
        val shades = listOf(endColor, endColor.copy(alpha = 0f))
        val targetLoopLength = drawBehind.size
        val radius = targetLoopLength.height * length
        val height = targetLoopLength.height
        // Folds the animated phase back so the glow centre moves up and down along the height.
        val waveFactor = when {
            phase in 0.5f..1f -> phase
            // Phase 1.5 gives 0.5 and phase 2 gives 0, the top edge; the else branch maps 2.5 to
            // 0.5, back to mid-height.
            phase in 1f..2f -> abs(phase - 2f)
            else -> phase - 2f
        }
        val movingOffset = waveFactor * height
        val linearGradientOffset = FloatPairPacker.pack(strokeWidth, movingOffset)
        drawBehind.drawRect(
            brush = Brush.radialGradient(
                colors = shades,
                center = linearGradientOffset,
                radius = radius
            )
        )
    }
}
