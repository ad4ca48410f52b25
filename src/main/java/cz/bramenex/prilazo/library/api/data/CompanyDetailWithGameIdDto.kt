/*
 * Same company shape as the GameDto variant, but each list holds game ids as Long.
 */
package cz.bramenex.prilazo.library.api.data

data class CompanyDetailWithGameIdDto(
    val company: CompanyDto,
    val developed_and_published_games: List<Long>,
    val developed_games: List<Long>,
    val published_games: List<Long>,
)
