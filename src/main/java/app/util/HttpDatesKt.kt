/*
 * Parses a cookie-style date string into UTC epoch milliseconds. It walks through the tokens
 * between delimiters and tests each token against time, day-of-month, month and year patterns. The
 * first match for each field is kept, the fields are range-checked, and then a strict UTC calendar
 * builds the result. findDelimiter drives the tokenizing. A separate helper names the DataStore
 * preferences file.
 */
package app.util

import android.content.Context
import androidx.datastore.dataStoreFile

import java.io.File
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale

/**
 * Scans from startIndex up to endIndex. With negate false it returns the first token character,
 * and with negate true it returns the first delimiter; if none is found it returns endIndex. For
 * example, on "Wed, 09", a scan from 0 with negate false gives 0, a scan from 1 with negate true
 * gives 3, and a scan from 4 with negate false gives 5.
 */
public fun findDelimiter(startIndex: Int, endIndex: Int, input: String, negate: Boolean): Int {
    var i = startIndex
    while (i < endIndex) {
        val char = input[i]
        // Control characters other than tab, characters from 0x7f up, digits, letters and ':' are not delimiters
        val isNonDelimiter = char < ' ' && char != '\t' || char >= '\u007f' || char in '0'..'9' ||
            char in 'a'..'z' || char in 'A'..'Z' || char == ':'
        if (isNonDelimiter == !negate) {
            return i
        }
        i++
    }
    return endIndex
}

public fun parseHttpDate(endIndex: Int, input: String): Long {
    var startIndex = findDelimiter(0, endIndex, input, false)
    val timeMatcher = CookieDatePatterns.TIME.matcher(input)
    var hour = -1
    var minute = -1
    var second = -1
    var dayOfMonth = -1
    var month = -1
    var year = -1

    while (startIndex < endIndex) {
        val tokenEnd = findDelimiter(startIndex + 1, endIndex, input, true)
        timeMatcher.region(startIndex, tokenEnd)

        // The patterns are tried in this fixed order, and a field that is already set is skipped.
        // A token fills at most one field, and any later token that would match an already-set
        // field is ignored.
        when {
            hour == -1 && timeMatcher.usePattern(CookieDatePatterns.TIME).matches() -> {
                hour = timeMatcher.group(1).toInt()
                minute = timeMatcher.group(2).toInt()
                second = timeMatcher.group(3).toInt()
            }
            dayOfMonth == -1 && timeMatcher.usePattern(CookieDatePatterns.DAY_OF_MONTH).matches() -> {
                dayOfMonth = timeMatcher.group(1).toInt()
            }
            month == -1 && timeMatcher.usePattern(CookieDatePatterns.MONTH).matches() -> {
                val monthString = timeMatcher.group(1).lowercase(Locale.US)
                // The month number is the position of the lowercased name within the MONTH
                // pattern's source text, divided by four.
                month = CookieDatePatterns.MONTH.pattern().indexOf(monthString) / 4
            }
            year == -1 && timeMatcher.usePattern(CookieDatePatterns.YEAR).matches() -> {
                year = timeMatcher.group(1).toInt()
            }
        }

        startIndex = findDelimiter(tokenEnd + 1, endIndex, input, false)
    }

    // Two-digit years are expanded, so 85 becomes 1985 and 23 becomes 2023. Years of three or more
    // digits are kept as they are.
    val adjustedYear = when {
        year in 70..99 -> 1900 + year
        year in 0..69 -> 2000 + year
        else -> year
    }
    // Each failed check throws IllegalArgumentException. A field left at -1 because no token
    // matched fails here.
    require(adjustedYear >= 1601)
    require(month != -1)
    require(dayOfMonth in 1..31)
    require(hour in 0..23)
    require(minute in 0..59)
    require(second in 0..59)

    // Because the calendar is not lenient, a combination that is out of range, such as day 31 in a
    // 30-day month, throws when timeInMillis is computed instead of rolling over.
    val calendar = GregorianCalendar(okhttp3.internal.UTC)
    calendar.setLenient(false)
    calendar.set(Calendar.YEAR, adjustedYear)
    calendar.set(Calendar.MONTH, month - 1)
    calendar.set(Calendar.DATE, dayOfMonth)
    calendar.set(Calendar.HOUR_OF_DAY, hour)
    calendar.set(Calendar.MINUTE, minute)
    calendar.set(Calendar.SECOND, second)
    calendar.set(Calendar.MILLISECOND, 0)
    return calendar.timeInMillis
}

/**
 * Appends the ".preferences_pb" suffix and resolves the name through dataStoreFile.
 */
public fun Context.preferencesDataStoreFile(name: String): File {
    return dataStoreFile("${name}.preferences_pb")
}
