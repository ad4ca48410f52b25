/*
 * Pairs a website url with an integer type; neither may be null.
 */
package cz.bramenex.prilazo.library.api.data

data class CompanyWebsiteDto(
    val url: String,
    val type: Int
)
