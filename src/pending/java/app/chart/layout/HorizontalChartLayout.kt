/*
 * Holds a chart's bounds, direction flags and current scale, and converts values through the
 * function it is given. Scaling multiplies by scale, which starts at 0, so every scaled result is
 * 0 until a scale is assigned.
 */
package app.chart.layout

import settings.map.SettingsMap
import app.score.ChartValues
import app.score.ScoreSource
import android.graphics.RectF

class HorizontalChartLayout(
    override val bounds: RectF,
    override var isReversed: Boolean,
    override var horizontalLayout: GameStore,
    override var chartValues: ChartValues,
    var converter: (Float) -> Float
) : ChartLayout, ScoreSource {
    override val drawState = SettingsMap()
    override var scale = 0.0f
    override var isForward = true

    override fun convert(value: Float): Float {
        return converter(value)
    }

    /**
     * Gives 1 when isForward is true and -1 otherwise.
     */
    override val direction: Float
        get() = if (isForward) 1f else -1f

    override fun scaled(x: Float): Float {
        return x * scale
    }

    override fun scaledLength(x: Float): Float {
        return scale * x
    }

    /**
     * toInt truncates toward zero, so 2.9 becomes 2 and -2.9 becomes -2.
     */
    override fun scaledInt(x: Float): Int {
        return scaled(x).toInt()
    }
}
