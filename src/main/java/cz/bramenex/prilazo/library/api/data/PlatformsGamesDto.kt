/*
 * Groups game lists into sections; only weekly_picks and collections may be null, the other five
 * lists cannot.
 */
package cz.bramenex.prilazo.library.api.data

data class PlatformsGamesDto(
    val featured: List<GameDto>,
    val released: List<GameDto>,
    val upcoming: List<GameDto>,
    val new_releases: List<GameDto>,
    val new_reveals: List<GameDto>,
    val weekly_picks: List<GameDto>?,
    val collections: List<GamesCollectionDto>?
)
