/*
 * A named collection, identified by both id and slug, holding its games.
 */
package cz.bramenex.prilazo.library.api.data

data class GamesCollectionDto(
    val id: Int,
    val slug: String,
    val name: String,
    val games: List<GameDto>
)
