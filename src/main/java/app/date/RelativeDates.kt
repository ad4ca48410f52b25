/*
 * Turns dates into day-based labels and display strings. Both dates are cut to midnight by
 * truncateToDay, daysFromToday counts whole calendar days between them, and the day-string
 * formatters branch on that count. removeYear strips the current year from formatted text. The
 * RelativeDates object forwards to these extension functions. The private top-level values are
 * computed once, when the file's top-level state first initializes.
 */
package app.date

import android.content.res.Resources
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import app.analytics.AnalyticsTracker
import cz.bramenex.prilazo.R
import java.text.DateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt
import kotlin.time.toDuration
import kotlin.time.DurationUnit
import org.apache.commons.lang3.time.DateUtils

/**
 * Read once, so it keeps the year in which the file's state was initialized.
 */
private val currentYear = Calendar.getInstance()[Calendar.YEAR].toString()
/**
 * Fixed at 24 hours after initialization and never recomputed.
 */
private val tomorrow = Date(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(1))
private val epoch = Date(0)

/**
 * Both HOUR and HOUR_OF_DAY are zeroed so the result is midnight in the calendar's time zone,
 * whichever field the calendar resolves last.
 */
fun clearTimeOfDay(calendar: Calendar) {
    calendar[Calendar.HOUR] = 0
    calendar[Calendar.HOUR_OF_DAY] = 0
    calendar[Calendar.MINUTE] = 0
    calendar[Calendar.SECOND] = 0
    calendar[Calendar.MILLISECOND] = 0
}

/**
 * Recording the failure and then clearing the fields by hand yields the same local midnight, so
 * callers always get a Date back.
 */
fun Date.truncateToDay(): Date {
    return runCatching { DateUtils.truncate(this, Calendar.DAY_OF_MONTH) }
        .onFailure {
            AnalyticsTracker.recordException(it)
        }
        .getOrElse {
            val dateCal = Calendar.getInstance()
            dateCal.time = this
            clearTimeOfDay(dateCal)
            dateCal.time
        }
}

fun formatDateTime(date: Date): String {
    return DateFormat.getDateTimeInstance(
        DateFormat.LONG,
        DateFormat.SHORT,
        Locale.getDefault()
    ).format(date)
}

private fun millisIn(unit: DurationUnit) = 1.toDuration(unit).inWholeMilliseconds

/**
 * Dividing the gap between midnights as a double and rounding absorbs daylight-saving days. For
 * example, a 23-hour gap gives 23/24 ≈ 0.96, which rounds to 1 day.
 */
fun Date.daysFromToday(): Int {
    val todayCal: Date = Date().truncateToDay()
    val thisDateCal: Date = this.truncateToDay()
    // do double division so some precision isn't lost
    return ((thisDateCal.time - todayCal.time).toDouble() / millisIn(DurationUnit.DAYS)).roundToInt()
}

@Composable
fun Date.relativeDayText(): String {
    val resources = LocalContext.current.resources
    return getRelativeDayString(resources)
}

fun Date.getRelativeDayString(resources: Resources): String {
    val days = daysFromToday()
    // Any past day, for example yesterday at -1, gets the expired text.
    return if (days in Int.MIN_VALUE until 0) {
        resources.getString(R.string.expired_format)
    } else if (days == 0) {
        resources.getString(R.string.today)
    } else if (days == 1) {
        resources.getString(R.string.tomorrow)
    } else {
        // Reached only for 2 or more days. The count serves both to pick the plural form and as
        // the format argument.
        resources.getQuantityString(R.plurals.due_in_days, days, days)
    }
}

fun Date.getRelativeDateString(resources: Resources): String {
    return if (daysFromToday() == 0) {
        resources.getString(R.string.today)
    } else {
        val locale = Locale.getDefault()
        DateFormat.getDateInstance(DateFormat.LONG, locale)
            .format(this).removeYear(locale)
    }
}

fun Date.getShortRelativeDate(resources: Resources): String {
    return if (daysFromToday() == 0) {
        resources.getString(R.string.today)
    } else {
        DateFormat.getDateInstance(DateFormat.MEDIUM)
            .format(this).removeYear(Locale.getDefault())
    }
}

/**
 * Only the current year's text is removed, so other years stay. Locales are matched exactly: for
 * example, en-GB falls to the last branch, which removes only the digits and leaves the
 * punctuation around them.
 */
fun String.removeYear(locale: Locale): String {
    return if (locale == Locale.JAPANESE || locale == Locale.JAPAN) {
        this.replace("${currentYear}年", "").trim()
    } else if (locale == Locale.ENGLISH || locale == Locale.US) {
        this.replace(", $currentYear", "").trim()
    } else {
        this.replace("$currentYear", "").trim()
    }
}

/**
 * The month is zero-based, as in Calendar, and the time of day is kept from this date.
 */
fun Date.withDate(year: Int, month: Int, dayOfMonth: Int): Date {
    val cal = Calendar.getInstance()
    cal.time = this
    cal[Calendar.YEAR] = year
    cal[Calendar.MONTH] = month
    cal[Calendar.DAY_OF_MONTH] = dayOfMonth
    return cal.time
}

/**
 * Integer division floors each unit, so 90 minutes gives "1 h". Future dates give a negative
 * difference and fall through to "now".
 */
fun Date.timeAgo(): String {
    val difference = System.currentTimeMillis() - this.time
    return if (difference >= millisIn(DurationUnit.DAYS)) {
        "${difference / (millisIn(DurationUnit.DAYS))} d"
    } else if (difference >= millisIn(DurationUnit.HOURS)) {
        "${difference / (millisIn(DurationUnit.HOURS))} h"
    } else if (difference >= millisIn(DurationUnit.MINUTES)) {
        "${difference / (millisIn(DurationUnit.MINUTES))} m"
    } else {
        "now"
    }
}

/** The date helpers above, as the screens call them. */
object RelativeDates {
    /** A date that formats like a real one, for placeholders. */
    val placeholderDate: Date get() = tomorrow
    /**
     * Returns the same fixed instant every time.
     */
    val tomorrow: Date get() = app.date.tomorrow

    fun format(date: Date, resources: Resources): String = date.getRelativeDayString(resources)

    fun getRelativeDateString(date: Date, resources: Resources): String = date.getRelativeDateString(resources)

    fun removeYear(text: String, locale: Locale): String = text.removeYear(locale)

    fun daysFromToday(date: Date): Int = date.daysFromToday()

    @Composable
    fun formatRelative(date: Date): String = date.relativeDayText()

    /**
     * Titlecases only the first character, using the given locale's rules.
     */
    fun capitalize(text: String, locale: Locale): String = text.replaceFirstChar { it.titlecase(locale) }
}
