/*
 * Holds only a review count as a non-null Int.
 */
package cz.bramenex.prilazo.library.api.data

data class GameReviewGameDto(val review_count: Int)
