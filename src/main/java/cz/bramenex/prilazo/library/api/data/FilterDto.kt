/*
 * Filter criteria: a minimum rating, lists of genre and mode ids, and two flags.
 */
package cz.bramenex.prilazo.library.api.data

data class FilterDto(
    val open_critic_min_rating: Int,
    val genre_ids: List<Int>,
    val game_mode_ids: List<Int>,
    val only_with_demo: Boolean,
    val rare_deals_only: Boolean
)
