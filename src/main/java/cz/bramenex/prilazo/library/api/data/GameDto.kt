/*
 * Immutable game record in which every field except name may be null, and most default to null.
 */
package cz.bramenex.prilazo.library.api.data

import java.util.Date

/**
 * cover_url and version_title have no default, so every constructor call must pass them, even as
 * null.
 */
data class GameDto(
    val name: String,
    val id: Long? = null,
    val game_id: Long? = null,
    val summary: String? = null,
    val cover_url: String?,
    val cover: GameCoverDto? = null,
    val release_date: Date? = null,
    val release_date_category: Int? = null,
    val date: Date? = null,
    val date_category: Int? = null,
    val version_title: String?,
    val platform: Int? = null,
    val genres: List<GameGenreDto>? = null,
    val game_modes: List<GameModeDto>? = null,
    val igdb_category_id: Int? = null
)
