/*
 * Holds a logo's url and image_id, both of which are required non-null strings.
 */
package cz.bramenex.prilazo.library.api.data

data class CompanyLogoDto(
    val url: String,
    val image_id: String
)
