/*
 * Orders release dates with unknown dates last, then by date, then by accuracy rank.
 */
package cz.bramenex.prilazo.feature.games.model

import java.util.Date

data class ReleaseDate(
    val date: Date?,
    val releaseAccuracy: ReleaseAccuracy
): Comparable<ReleaseDate> {
    override fun compareTo(other: ReleaseDate): Int {
        return when {
            // Two null dates compare equal whatever their accuracy.
            this.date == null && other.date == null -> 0
            this.date == null -> 1
            other.date == null -> -1
            else -> {
                val dateComparison = this.date.compareTo(other.date)
                if (dateComparison != 0) {
                    dateComparison
                } else {
                    // Same date: Exact versus Year gives 1 compared with 7, so the result is
                    // negative and Exact sorts first.
                    this.releaseAccuracy.customCompareTo(other.releaseAccuracy)
                }
            }
        }
    }
}
