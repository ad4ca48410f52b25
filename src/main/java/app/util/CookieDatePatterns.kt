package app.util

import java.util.regex.Pattern

/** The date-token patterns of OkHttp's cookie parser (private in okhttp3.Cookie), used by parseHttpDate. */
object CookieDatePatterns {
    val YEAR: Pattern = Pattern.compile("(\\d{2,4})[^\\d]*")
    val MONTH: Pattern = Pattern.compile("(?i)(jan|feb|mar|apr|may|jun|jul|aug|sep|oct|nov|dec).*")
    val DAY_OF_MONTH: Pattern = Pattern.compile("(\\d{1,2})[^\\d]*")
    val TIME: Pattern = Pattern.compile("(\\d{1,2}):(\\d{1,2}):(\\d{1,2})[^\\d]*")
}
