/*
 * Turns a Schedule into a sorted list of chart points spaced in fractional months from an origin
 * date, and formats nanosecond durations and log lines. calculateSchedule relies on monthsBetween
 * for every x value, and it ends the series at today's date.
 */
package app.util

import app.ui.games.ChartModel
import app.ui.games.ChartValue
import app.ui.games.SortKeyComparator
import schedule.Schedule
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Calendar
import java.util.Date

/**
 * The message is left-justified in a 22-character column.
 */
fun logEntry(task: if_.a_2, queue: if_.c_2, message: String) =
    if_.d_2.j.fine("${queue.b} ${"%-22s".format(message)}: ${task.a}")

fun calculateSchedule(schedule: Schedule, origin: ChartValue) : List<ChartModel> =
    mutableListOf<ChartModel>().apply {
        val firstEntry = schedule.entries.firstOrNull()
        // The first point sits at x=0 with the first entry's balance, or the header balance when
        // the schedule has no entries.
        val zero = ChartModel(
            BigDecimal.valueOf(0L),
            BigDecimal((if (firstEntry != null) firstEntry.balance else schedule.header.balance).toString()),
            origin)
        add(zero)
        schedule.entries
            .sortedWith(SortKeyComparator(0))
            .forEach { scheduleEntry ->
                val begin = toChartValue(scheduleEntry.begin)
                val end = toChartValue(scheduleEntry.end)
                // Never null, because the zero point is added before the loop.
                val maxForPoint = maxByOrNull(ChartModel::x)!!
                val model = ChartModel(
                    monthsBetween(begin, origin),
                    BigDecimal(scheduleEntry.interest.toString()),
                    begin)
                add(model)
                val endX = monthsBetween(end, origin)
                // Keeps the highest value so far while a later point lies before it.
                val model2 = ChartModel(
                    endX,
                    if (maxForPoint.x > endX) maxForPoint.y else BigDecimal(scheduleEntry.balance.toString()),
                    end)
                add(model2)
            }
        last().let {
            val date = Date()
            val instance = Calendar.getInstance().also { it.time = date }
            val item = ChartValue(instance.get(Calendar.YEAR), instance.get(Calendar.MONTH) + 1, instance.get(Calendar.DAY_OF_MONTH), instance.getActualMaximum(Calendar.DAY_OF_MONTH))
            // If the last point is before today, it is repeated at today; otherwise it is dropped
            // and the point before it (or itself, when it is the only one) is moved to today.
            if (it.date.compareTo(item) < 0) add(it.copy(x = monthsBetween(item, origin), date = item))
            else {
                // The list always holds the zero point here, so lastOrNull only falls back to it
                // when removal empties the list.
                remove(it)
                add((lastOrNull() ?: it).copy(x = monthsBetween(item, origin), date = item))
            }
        }
    }.toList()

fun formatDuration(nanos : Long) : String {
    val remAmount: Long
    val base: String
    when {
        // Each band rounds half away from zero into µs, ms or s. Switching at 999500 keeps 999,499
        // ns as "999 µs" while 999,500 ns becomes "  1 ms", and -1500 ns gives -2 µs.
        nanos <= -999500000 -> {
            remAmount = (nanos - 500000000)/1000000000
            base =  " s "
        }
        nanos <= -999500 -> {
            remAmount = (nanos - 500000)/1000000
            base =  " ms"
        }
        nanos <= 0 -> {
            remAmount = (nanos - 500)/1000
            base =  " \u00b5s"
        }
        nanos < 999500 -> {
            remAmount = (nanos + 500)/1000
            base =  " \u00b5s"
        }
        nanos < 999500000 -> {
            remAmount = (nanos + 500000)/1000000
            base =  " ms"
        }
        else -> {
            remAmount = (nanos + 500000000)/1000000000
            base =  " s "
        }
    }
    val amount = remAmount
    // Right-aligns the text to six characters.
    return "%6s".format("$amount$base")
}

/**
 * Whole months come from year and month differences, plus the fraction (end.day-1)/daysInMonth to
 * ten places; begin.day is not used. One year and two months later on day 16 of a 30-day month
 * gives 14.5.
 */
fun monthsBetween(end: ChartValue, begin: ChartValue) =
    (BigDecimal.valueOf((end.year - begin.year).toLong() * 12))
        .add((BigDecimal.valueOf((end.month - begin.month).toLong())))
        .add((BigDecimal.valueOf((end.day - 1).toLong()).divide(BigDecimal.valueOf(end.daysInMonth.toLong()), 10, RoundingMode.HALF_UP)))
