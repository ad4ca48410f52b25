/*
 * Video record with an id, name, URL, thumbnail URL and a fallback thumbnail URL.
 */
package app.games3

data class GameVideo(
    val id: String,
    val name: String,
    val url: String,
    val thumbnailUrl: String,
    val fallbackThumbnailUrl: String
)
