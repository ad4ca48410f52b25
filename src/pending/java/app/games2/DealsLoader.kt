package app.games2

import cz.bramenex.prilazo.library.api.data.FilterRequestDto

import app.filters.DealsCategory
import app.util.FilterRequestUtils

import java.util.Locale

class DealsLoader(private val repository: GameRepositoryImpl) {
   suspend operator fun invoke(page: Int): Any? {
      // The saved deals filters are turned into the request body below.
      val filters = repository.store.getFilters(DealsCategory.Deals)
      val service = repository.prilaZoService
      val region = repository.regionProvider.getRegion()
      // Locale.ROOT keeps the lowercased tab name the same on every device language.
      val tab = repository.dispatcher.currentTab().name.lowercase(Locale.ROOT)
      val request: FilterRequestDto = FilterRequestUtils.toFilterRequest(filters)
      return service.getGamesDeals(region, tab, page, filter = request).body()
   }
}
