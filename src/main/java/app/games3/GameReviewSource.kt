package app.games3

/** A game's OpenCritic summary. */
data class GameReviewSource(
    val openCriticId: Long,
    val tier: OpenCriticTier?,
    val topCriticsScore: Double,
    val percentRecommended: Double,
    val reviewCount: Int,
)
