package app.sync

import app.onboarding.ActionHandler

/**
 * Collects the stored preference state into [ActionHandler].
 */
class GamesSyncJob(private val viewModel: ThemeViewModel) {
    /**
     * Suspends until the collection ends or this coroutine is cancelled.
     */
    suspend fun run() {
        viewModel.settings.preferences.state.collect(ActionHandler(viewModel))
    }
}
