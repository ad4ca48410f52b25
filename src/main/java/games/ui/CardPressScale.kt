/*
 * Scales and fades a card through a graphics layer as its press fraction grows, shrinking it to
 * 85% size and half opacity at a full press.
 */
package games.ui

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.util.lerp
import kotlin.jvm.internal.Lambda

class CardPressScale(private val pressFraction: Float) : Lambda<Unit>(1), (GraphicsLayerScope) -> Unit {
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        // The fraction is clamped to 0..1 and inverted before interpolating: 0 gives scale 1.0,
        // 0.5 gives 0.925, 1 gives 0.85, and values outside the range act like the nearest bound.
        val scale = lerp(0.85f, 1.0f, 1.0f - pressFraction.coerceIn(0.0f, 1.0f))
        graphicsLayer.scaleX = scale
        graphicsLayer.scaleY = scale
        // Opacity uses the same inverted fraction, so a fraction of 0.5 gives alpha 0.75.
        graphicsLayer.alpha = lerp(0.5f, 1.0f, 1.0f - pressFraction.coerceIn(0.0f, 1.0f))
    }
}
