/*
 * Fetches all handheld games through the view model and stores them, clearing the loading flag. A
 * failed result or missing data leaves an empty list.
 */
package app.onboarding

internal class LoadGamesAction(private val viewModel: OnboardingGamesViewModel) {

    suspend operator fun invoke() {
        val result = viewModel.getAllHandheldGames(false)
        val games = result.getOrNull()?.data ?: emptyList()
        viewModel.updateState(viewModel.currentState.copy(games = games, isLoading = false))
    }
}
