/*
 * Response body wrapping games, returned by both the by-ids and best-by-year calls in
 * GamingBuddyService.
 */
package cz.bramenex.prilazo.library.api.data

data class GamesWrapperDto(val games: List<GameDto>)
