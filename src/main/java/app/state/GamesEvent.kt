/*
 * An immutable summary of an event: its id, name, logo URL and start time.
 */
package app.state

import java.util.Date

data class GamesEvent(
    val id: Long,
    val name: String,
    val logoImageUrl: String,
    val startTime: Date,
)
