/*
 * Requests one page of the list named by the state's label and path, returning the body or null.
 */
package app.games2

import app.content.ListContentState
import cz.bramenex.prilazo.library.api.data.IgdbPagerDto

class GamesListLoader(private val state: ListContentState, private val repository: GameRepositoryImpl) {
   suspend operator fun invoke(page: Int): IgdbPagerDto? {
      // The label must be a String, or the cast throws.
      return repository.gamingBuddyService.getGamesList(state.label as String, "/" + state.path(), page).body()
   }
}
