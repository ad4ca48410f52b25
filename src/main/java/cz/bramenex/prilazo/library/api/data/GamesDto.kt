/*
 * Bundles several game lists into named sections, plus a list of collections.
 */
package cz.bramenex.prilazo.library.api.data

data class GamesDto(
    val featured: List<GameDto>,
    val released: List<GameDto>,
    val upcoming: List<GameDto>,
    val new_reveals: List<GameDto> = emptyList(),
    val recent_hits: List<GameDto> = emptyList(),
    val weekly_picks: List<GameDto>?,
    val collections: List<GamesCollectionDto>?
)
