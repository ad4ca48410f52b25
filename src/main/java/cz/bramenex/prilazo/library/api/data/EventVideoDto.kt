/*
 * Links a named video, identified by a string id, to a game by its numeric id.
 */
package cz.bramenex.prilazo.library.api.data

data class EventVideoDto(
    val id: Long,
    val game: Long,
    val name: String,
    val video_id: String
)
