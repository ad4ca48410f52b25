/*
 * Pairs two integer codes, organization and rating category, with no mapping to labels here.
 */
package cz.bramenex.prilazo.library.api.data

data class AgeRatingDto(
	val organization: Int,
	val rating_category: Int,
)
