/*
 * Pairs a company's numeric id with its name, and equality compares both fields.
 */
package cz.bramenex.prilazo.library.api.data

data class GameCompanyDto(
    val id: Long,
    val name: String
)
