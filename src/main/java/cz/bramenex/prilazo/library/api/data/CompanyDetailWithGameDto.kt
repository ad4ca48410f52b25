/*
 * Bundles one company with three lists of full GameDto objects, split into developed and
 * published, developed, or published.
 */
package cz.bramenex.prilazo.library.api.data

data class CompanyDetailWithGameDto(
    val company: CompanyDto,
    val developed_and_published_games: List<GameDto>,
    val developed_games: List<GameDto>,
    val published_games: List<GameDto>,
)
