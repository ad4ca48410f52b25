/*
 * Groups games as one all-time list plus lists keyed by a year string.
 */
package cz.bramenex.prilazo.library.api.data

data class BestGamesDto(val best_all_time: List<GameDto>, val best_by_year: Map<String, List<GameDto>>)
