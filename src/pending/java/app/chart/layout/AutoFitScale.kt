/*
 * Fits the chart to the bounds width left after the start and end insets.
 */
package app.chart.layout

import android.graphics.RectF

class AutoFitScale : ScaleStrategy {
    override fun measure(layout: ChartLayout, horizontalDimensions: HorizontalDimensions, bounds: RectF): Float {
        val chartScale = horizontalDimensions.scaleOf(layout)
        // A zero scaleOf result gives 1 instead of dividing; width 300 with insets 10 and 10 and
        // scaleOf 140 gives 2.
        return if (chartScale == 0f) 1f else (bounds.width() - (horizontalDimensions.start + horizontalDimensions.end)) / chartScale
    }
}
