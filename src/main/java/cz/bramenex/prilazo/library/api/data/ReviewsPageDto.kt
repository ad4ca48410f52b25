/*
 * One page of review results, with a count alongside the list.
 */
package cz.bramenex.prilazo.library.api.data

data class ReviewsPageDto(
    val count: Int,
    val results: List<ReviewResultDto>,
)
