/*
 * Uses the larger of the fixed scale and the auto-fit scale, so the scale never falls below the
 * fixed value.
 */
package app.chart.layout

import android.graphics.RectF
import kotlin.math.max

class MaxOfFixedAndAutoScale(private val fixed: FixedScale) : ScaleStrategy {
    override fun measure(layout: ChartLayout, horizontalDimensions: HorizontalDimensions, bounds: RectF): Float {
        val fixedScale = fixed.measure(layout, horizontalDimensions, bounds)
        val chartScale = horizontalDimensions.scaleOf(layout)
        // Same fit formula as AutoFitScale; with fixed 1.5 and auto 2 the result is 2, and with
        // fixed 3 it is 3.
        val auto = if (chartScale == 0f) 1f else (bounds.width() - (horizontalDimensions.start + horizontalDimensions.end)) / chartScale
        return max(fixedScale, auto)
    }
}
