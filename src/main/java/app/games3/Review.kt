/*
 * One outlet's review of a game; score and description may be absent.
 */
package app.games3

import java.util.Date

data class Review(
    val id: String,
    val url: String,
    val alias: String?,
    val outletName: String,
    val score: Double?,
    val description: String?,
    val locale: String,
    val date: Date
)
