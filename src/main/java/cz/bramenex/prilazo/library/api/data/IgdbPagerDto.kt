/*
 * One page of IGDB games from getGamesList, paired with its page number.
 */
package cz.bramenex.prilazo.library.api.data

data class IgdbPagerDto(val page: Int, val games: List<IgdbGameDto>)
