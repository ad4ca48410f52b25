/*
 * Summarizes OpenCritic reviews for one named title with review counts, an integer median score,
 * fractional critic and recommendation figures, and a reviews link.
 */
package cz.bramenex.prilazo.library.api.data

data class OpenCriticDto(
    val open_critic_id: Long,
    val name: String,
    val tier: String,
    val review_count: Int,
    val top_review_count: Int,
    val median_score: Int,
    val top_critics_score: Double,
    val percent_recommended: Double,
    val reviews_url: String,
)
