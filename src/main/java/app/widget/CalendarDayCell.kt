/*
 * Works out one grid cell's day number and whether it falls in the month, looks up that date's
 * games, then advances the shared date by one day before handing off to DayCell.
 */
package app.widget

import androidx.compose.runtime.Composable
import java.util.Calendar

@Composable
internal fun CalendarDayCell(
    dayOfWeek: Int,
    week: Int,
    firstWeekday: Int,
    daysInMonth: Int,
    daysInPreviousMonth: Int,
    releasesByDate: Map<Calendar, List<WidgetGame>>,
    date: Calendar,
    widget: ReleaseCalendarWidget
) {
    // Example: week 0, dayOfWeek 0, firstWeekday 3 gives -2, so after a 30-day month the cell
    // shows 28 and is marked outside the month.
    val day = week * 7 + (dayOfWeek + 1) - firstWeekday
    val isInMonth = day in 1..daysInMonth
    // Cells outside the month show the neighbouring month's day number
    val cellDay = when {
        day <= 0 -> day + daysInPreviousMonth
        day > daysInMonth -> day - daysInMonth
        else -> day
    }
    val games = releasesByDate[date] ?: emptyList()
    // The same Calendar is mutated, so cells must be drawn in date order for the lookups to line
    // up.
    date.add(Calendar.DAY_OF_MONTH, 1)
    widget.DayCell(cellDay, games, isInMonth)
}
