/*
 * Describes one video by its YouTube id, name, play URL and two thumbnail URLs.
 */
package cz.bramenex.prilazo.library.api.data

data class GameVideoDto(
    val youtube_id: String,
    val name: String,
    val play_url: String,
    val thumbnail_url: String,
    val fallback_thumbnail_url: String
)
