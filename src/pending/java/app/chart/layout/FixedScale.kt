/*
 * Returns the same configured scale and ignores the layout, dimensions and bounds.
 */
package app.chart.layout

import android.graphics.RectF

class FixedScale(private val value: Float) : ScaleStrategy {
    override fun measure(layout: ChartLayout, dimensions: HorizontalDimensions, bounds: RectF): Float = value
}
