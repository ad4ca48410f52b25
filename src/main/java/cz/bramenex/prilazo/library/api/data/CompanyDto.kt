/*
 * Holds a company's id and name, plus a nullable description, logo, url and list of websites.
 */
package cz.bramenex.prilazo.library.api.data

data class CompanyDto(
    val id: Long,
    val name: String,
    val description: String?,
    val logo: CompanyLogoDto?,
    val url: String?,
    val websites: List<CompanyWebsiteDto>?
)
