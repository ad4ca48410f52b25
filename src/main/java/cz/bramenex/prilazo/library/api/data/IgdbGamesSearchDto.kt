/*
 * Wraps the IGDB results returned by getIgdbGamesByQuery as a plain list.
 */
package cz.bramenex.prilazo.library.api.data

data class IgdbGamesSearchDto(val results: List<IgdbGameDto>)
