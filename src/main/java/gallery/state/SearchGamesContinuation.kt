/*
 * Runs a game autocomplete search: it clears results and sets loading, waits 300 ms, then fills
 * results, or only clears loading if the repository call fails.
 */
package gallery.state

import cz.bramenex.prilazo.feature.gallery.model.GallerySectionName
import kotlinx.coroutines.delay

suspend fun GameStore.searchGames(query: String) {
	val previous = getState() as GallerySectionState
	setState(previous.copy(results = emptyList(), isLoading = true))
	delay( 300)
	val games = gameRepository.getGamesAutocomplete(query).getOrNull()
	if (games != null) {
		// State is read again after the wait, so changes made meanwhile are kept rather than
		// overwritten by the earlier snapshot.
		val current = getState() as GallerySectionState
		setState(
			current.copy(
				results = games.map { game ->
					GallerySectionName.Game(game.id, game.name)
				},
				isLoading = false
			))
	} else {
		setState((getState() as GallerySectionState).copy(isLoading = false))
	}
}
