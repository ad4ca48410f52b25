/*
 * Groups a game's extra metadata; only url and websites are non-null, and platforms holds bare Int
 * values.
 */
package cz.bramenex.prilazo.library.api.data

data class GameDetailsDto(
    val genres: List<GameGenreDto>?,
    val game_modes: List<GameModeDto>?,
    val url: String,
    val websites: List<GameWebsiteDto>,
    val category: Int?,
    val platforms: List<Int>?,
    val age_ratings: List<AgeRatingDto>?,
    val release_dates: List<IgdbReleaseDateDto>?,
    val involved_companies: List<InvolvedCompanyDto>?
)
