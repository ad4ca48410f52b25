package deals

/**
 * What a games or deals list is narrowed to: a minimum OpenCritic score (0 = any), genre and game
 * mode ids, only games with a demo, only rare deals. The default value is "no filter".
 */
data class DealsFilter(
    val minOpenCriticScore: Int = 0,
    val genreIds: List<Int> = emptyList(),
    val gameModeIds: List<Int> = emptyList(),
    val onlyWithDemo: Boolean = false,
    val rareDealsEnabled: Boolean = false,
)
