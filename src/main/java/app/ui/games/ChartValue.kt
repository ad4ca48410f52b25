package app.ui.games

/** A calendar day on the schedule chart: year, month (1-12), day of month and the month's length. */
data class ChartValue(val year: Int, val month: Int, val day: Int, val daysInMonth: Int)
