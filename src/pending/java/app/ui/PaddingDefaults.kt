package app.ui

import app.chart.layout.Measure

// Split off app/ui/ScrollableItemList.kt: a copy of a Vico chart padding helper.
/**
 * Padding can only grow. Start 4 with paddingStart 8 gives 8, and the defaults leave measure
 * unchanged.
 */
fun applyPaddingDefaults(
    measure: Measure,
    paddingStart: Float = measure.start,
    paddingEnd: Float = measure.end
) {
    measure.start = measure.start.coerceAtLeast(paddingStart)
    measure.end = measure.end.coerceAtLeast(paddingEnd)
}
