package app.games2

import app.content.ListContentState

class SwitchGamesListLoader(private val state: ListContentState, private val repository: GameRepositoryImpl) {
   suspend operator fun invoke(page: Int): Any? {
      val service = repository.prilaZoService
      val label = state.label as String
      // A missing path is sent as an empty string instead of "/null".
      val path = state.path()?.let { "/".plus(it) } ?: ""
      // Unlike the plain list loader, this endpoint also takes the current region.
      return service.getGamesList(label, path, repository.regionProvider.getRegion(), page).body()
   }
}
