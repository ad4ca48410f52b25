/*
 * Turns a ReleaseDate into display text, chosen by its releaseAccuracy. Exact dates get a
 * localized long date, a relative text or a year number. Month, year and quarter accuracy get
 * coarser patterns, and TBD gives no text. formatReleaseDateOrTbd sits on top: a day count of zero
 * gives a resource string instead.
 */
package app.util

import android.content.res.Resources
import androidx.compose.runtime.Composable
import cz.bramenex.prilazo.feature.games.model.ReleaseAccuracy
import cz.bramenex.prilazo.feature.games.model.ReleaseDate
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import app.date.RelativeDates

fun formatQuarter(date: Date, quarter: Int, locale: Locale): String {
    // Locale equality compares language and country, so only plain Japanese or Japan get the
    // Japanese pattern; other locales give, for example, "3Q" followed by the year.
    return if (locale == Locale.JAPANESE || locale == Locale.JAPAN) {
        "${
            SimpleDateFormat("yyyy", locale).format(date)
        }年第${quarter}四半期"
    } else {
        "${quarter}Q ${SimpleDateFormat("yyyy", locale).format(date)}"
    }
}

fun ReleaseDate.toYear(): Int? {
    return if (this.date != null && this.releaseAccuracy == ReleaseAccuracy.Exact) {
        // Locale.ROOT keeps the digits ASCII, so toInt can parse the year.
        SimpleDateFormat("yyyy", Locale.ROOT).format(this.date).toInt()
    } else {
        null
    }
}

@Composable
fun ReleaseDate.rememberReleaseDateText(): String? =
    if (this.date != null && this.releaseAccuracy == ReleaseAccuracy.Exact) {
        RelativeDates.formatRelative(this.date)
    } else {
        null
    }

fun ReleaseDate.formatReleaseDate(locale: Locale): String? {
    if (date == null) return null
    return when (releaseAccuracy) {
        ReleaseAccuracy.Exact -> RelativeDates.capitalize(
            DateFormat.getDateInstance(DateFormat.LONG, locale).format(date),
            locale
        )
        ReleaseAccuracy.Month -> SimpleDateFormat("MMMM yyyy", locale).format(this.date)
        ReleaseAccuracy.Year -> SimpleDateFormat("yyyy", locale).format(date)
        ReleaseAccuracy.FirstQuarter -> formatQuarter(this.date, 1, locale)
        ReleaseAccuracy.SecondQuarter -> formatQuarter(this.date, 2, locale)
        ReleaseAccuracy.ThirdQuarter -> formatQuarter(this.date, 3, locale)
        ReleaseAccuracy.FourthQuarter -> formatQuarter(this.date, 4, locale)
        ReleaseAccuracy.TBD -> null
    }
}

fun ReleaseDate.formatReleaseDateOrTbd(resources: Resources, locale: Locale): String? {
    // A null date gives null, a day count of zero gives the resource string, and any other count
    // falls through to formatReleaseDate, which can still give null for TBD.
    return when (this.date?.let { RelativeDates.daysFromToday(it) }) {
        0 -> resources.getString(2131886347)
        null -> null
        else -> this.formatReleaseDate(locale)
    }
}
