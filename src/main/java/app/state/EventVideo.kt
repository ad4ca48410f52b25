/*
 * An immutable record of one game video: its ids, name, video id and URL.
 */
package app.state

data class EventVideo(
    val id: Long,
    val gameId: Long,
    val name: String,
    val videoId: String,
    val videoUrl: String,
)
