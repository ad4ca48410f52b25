/*
 * Pairs a company with four flags naming the roles it played.
 */
package cz.bramenex.prilazo.library.api.data

data class InvolvedCompanyDto(
    val company: GameCompanyDto,
    val developer: Boolean,
    val publisher: Boolean,
    val porting: Boolean,
    val supporting: Boolean,
)
