/*
 * Search response body whose results list holds the matched games as GameDto entries.
 */
package cz.bramenex.prilazo.library.api.data

data class GamesSearchDto(val results: List<GameDto>)
