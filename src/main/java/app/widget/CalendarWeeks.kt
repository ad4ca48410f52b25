/*
 * Draws a Glance grid of `weeks` rows by seven equal boxes, calling `cell` with the zero-based day
 * of week and week index for each box.
 */
package app.widget

import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.layout.Box
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.Row as GlanceRow

@Composable
internal fun ColumnScope.CalendarWeeks(weeks: Int, cell: @Composable (dayOfWeek: Int, week: Int) -> Unit) {
    for (week in 0 until weeks) {
        // Equal weights split the column's height evenly, so five weeks give each row a fifth.
        GlanceRow(modifier = GlanceModifier.defaultWeight().fillMaxWidth()) {
            for (dayOfWeek in 0 until 7) {
                Box(modifier = GlanceModifier.defaultWeight()) {
                    cell(dayOfWeek, week)
                }
            }
        }
    }
}
