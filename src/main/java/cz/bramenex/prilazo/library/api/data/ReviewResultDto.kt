/*
 * Pairs a ReviewDto with a GameDto in one result.
 */
package cz.bramenex.prilazo.library.api.data

data class ReviewResultDto (
    val data: ReviewDto,
    val game: GameDto
)
