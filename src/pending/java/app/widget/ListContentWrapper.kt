/*
 * Dispatches on mode: 0 draws the widget's day cell from a day value, game list and in-month flag;
 * any other mode draws a message banner.
 */
package app.widget

import androidx.compose.runtime.Composable
import app.util.MessageViews

@Composable
private fun ListContentWrapper(mode: Int, target: Any, value: Int, data: Any, flag: Boolean) {
    when (mode) {
        0 -> {
            @Suppress("UNCHECKED_CAST")
            (target as ReleaseCalendarWidget).DayCell(value, data as List<WidgetGame>, flag)
        }
        else -> {
            // Here target must be a String and data a Boolean callback, or the casts throw.
            @Suppress("UNCHECKED_CAST")
            MessageViews.MessageBanner(target as String, value, flag, data as (Boolean) -> Unit)
        }
    }
}
