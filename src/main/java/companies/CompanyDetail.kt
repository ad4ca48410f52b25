/*
 * Value class holding a company's id, texts, logo, link URLs and its games as a GamesSection.
 */
package companies

import app.ui.GamesSection

data class CompanyDetail(
    val id: Long,
    val name: String?,
    val description: String?,
    val logoImageUrl: String?,
    val websiteUrl: List<*>,
    val igdbUrl: String?,
    val shareUrl: String?,
    val games: GamesSection,
)
