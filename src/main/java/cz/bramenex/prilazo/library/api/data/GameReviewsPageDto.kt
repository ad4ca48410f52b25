/*
 * Carries one numbered page of reviews together with the game they belong to.
 */
package cz.bramenex.prilazo.library.api.data

data class GameReviewsPageDto(
    val game: GameReviewGameDto,
    val page: Int,
    val reviews: List<ReviewDto>
)
