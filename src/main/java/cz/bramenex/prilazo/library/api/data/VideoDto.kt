/*
 * A listed video with its channel and thumbnail details; the nullable fields, including the game
 * id, may be absent.
 */
package cz.bramenex.prilazo.library.api.data

import java.util.Date

public data class VideoDto(
    val name: String,
    val channel_name: String,
    val video_id: String,
    val video_url: String?,
    val description: String,
    val published: Date,
    val thumbnail_url: String?,
    val fallback_thumbnail_url: String?,
    val channel_thumbnail_url: String?,
    val game: Long?,
)
