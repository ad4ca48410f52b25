/*
 * Describes a review with its Outlet and published Date; snippet, alias and score may be null.
 */
package cz.bramenex.prilazo.library.api.data

import java.util.Date

data class ReviewDto(
    val _id: String,
    val externalUrl: String,
    val language: String,
    val snippet: String?,
    val publishedDate: Date,
    val alias: String?,
    val Outlet: OutletDto,
    val score: Double?
)
