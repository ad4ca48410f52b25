/*
 * Holds a single review count; being a data class, instances compare by value.
 */
package cz.bramenex.prilazo.library.api.data

data class ReviewGameDto(
    val review_count: Int
)
