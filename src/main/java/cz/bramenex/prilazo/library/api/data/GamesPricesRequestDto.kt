/*
 * Request body that wraps the list of games whose prices are requested.
 */
package cz.bramenex.prilazo.library.api.data

data class GamesPricesRequestDto(val games: List<GameRequestDto>)
