package app.sync

/**
 * Collects the theme source state into [FavoritesCollector].
 */
class FavoritesSyncJob(private val viewModel: ThemeViewModel) {
    /**
     * Suspends until the observed flow completes or this coroutine is cancelled.
     */
    suspend fun run() {
        val flows = viewModel.themeSource.observe()
        flows.collect(FavoritesCollector(viewModel))
    }
}
