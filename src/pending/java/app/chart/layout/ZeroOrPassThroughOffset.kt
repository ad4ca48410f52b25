/*
 * Returns an offset of zero when mode is 0, and otherwise the given value unchanged.
 */
package app.chart.layout

import android.graphics.RectF

class ZeroOrPassThroughOffset(private val mode: Int) : KeySetHolder {
    fun offset(chartLayout: ChartLayout, dimensions: HorizontalDimensions, bounds: RectF, value: Float): Float =
        when (mode) {
            0 -> 0f
            else -> value
        }
}
