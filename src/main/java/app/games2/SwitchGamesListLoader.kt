package app.games2

import app.content.ListContentState
import app.deals.filterFor

import cz.bramenex.prilazo.library.api.data.PagerDto

class SwitchGamesListLoader(private val state: ListContentState, private val repository: GameRepositoryImpl) : suspend (Int) -> PagerDto<*>? {
   override suspend operator fun invoke(page: Int): PagerDto<*>? {
      val service = repository.prilaZoService
      val label = state.label as String
      // A missing path is sent as an empty string instead of "/null".
      val path = state.path()?.let { "/".plus(it) } ?: ""
      // Unlike the plain list loader, this endpoint also takes the current region.
      // A game mode's or genre's list is sent with the filter stored for its category.
      val category = when (state) {
         is app.games3.GameModeList -> app.deals.DealsCategory.MODE
         is app.games3.GameGenreList -> app.deals.DealsCategory.GENRE
         else -> return service.getGamesList(label, path, repository.regionProvider.getRegion(), page).body()
      }
      val filter = app.util.FilterRequestUtils.buildFilterRequest(repository.store.filterFor(category))
      return service.postGamesList(label, path, repository.regionProvider.getRegion(), page, filter = filter).body()
   }
}
