package app.deals

/** The lists whose filters are stored apart: deals, the home pager, a game mode's and a genre's list. */
enum class DealsCategory { Deals, HOME_PAGER, MODE, GENRE }

/**
 * A games filter, sent as the body of the filtered list requests (FilterRequestUtils copies the
 * five fields into FilterDto): minimum OpenCritic score, genres, game modes, demo only, rare deals only.
 */
data class DealsFilter(
    val categoryId: Int = 0,
    val includedIds: List<Int> = emptyList(),
    val excludedIds: List<Int> = emptyList(),
    val onlyFeatured: Boolean = false,
    val onlyActive: Boolean = false,
)
