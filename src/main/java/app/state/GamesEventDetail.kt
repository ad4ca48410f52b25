/*
 * The full event record. Description, end time and stream URL may be null, and games and videos
 * are untyped.
 */
package app.state

import java.util.Date

data class GamesEventDetail(
    val id: Long,
    val name: String,
    val description: String?,
    val logoImageUrl: String,
    val startTime: Date,
    val endTime: Date?,
    val games: ArrayList<*>,
    val videos: Map<*, *>,
    val liveStreamUrl: String?,
)
