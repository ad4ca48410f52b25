/*
 * Turns a chart HorizontalOffset into the pixel offset the layout uses.
 */
package app.ui

import android.graphics.RectF
import app.chart.layout.ChartContext
import app.chart.layout.FixedOffset
import app.chart.layout.HorizontalDimensions
import app.chart.layout.HorizontalOffset
import app.chart.layout.ZeroOrPassThroughOffset

// Split off app/ui/ArticleContent.kt: a copy of a Vico chart offset helper.
fun HorizontalOffset.resolve(
    context: ChartContext,
    horizontalDimensions: HorizontalDimensions,
    bounds: RectF,
    offset: Float,
    correction: Float
): Float {
    // ZeroOrPassThroughOffset computes its value and subtracts the correction, so a computed 12
    // with a correction of 2 gives 10. FixedOffset returns its value with no correction applied.
    return when (this) {
        is ZeroOrPassThroughOffset -> compute(context, horizontalDimensions, bounds, offset) - correction
        is FixedOffset -> value
    }
}
