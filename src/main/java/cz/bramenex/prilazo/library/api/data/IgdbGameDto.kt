/*
 * IGDB game record in which id and name are required. The cover is nullable but has no default,
 * and every other field defaults to null.
 */
package cz.bramenex.prilazo.library.api.data

data class IgdbGameDto(
    val id: Long,
    val name: String,
    val cover: IgdbGameCoverDto?,
    val first_release_date: Long? = null,
    val platforms: List<Int>? = null,
    val genres: List<GameGenreDto>? = null,
    val game_modes: List<GameModeDto>? = null,
    val category: Int? = null,
)
