/*
 * Loads one page of deals for the current region. It sends the filter stored for the Deals
 * category and the dispatcher's current sort order as the tab. It returns the response body, or
 * null when there is none.
 */
package app.games2

import cz.bramenex.prilazo.library.api.data.FilterDto
import cz.bramenex.prilazo.library.api.data.FilterRequestDto
import cz.bramenex.prilazo.library.api.data.GameSaleDto
import cz.bramenex.prilazo.library.api.data.PagerDto

import app.deals.DealsCategory
import app.deals.filterFor

import java.util.Locale

class DealsLoader(private val repository: GameRepositoryImpl) : suspend (Int) -> PagerDto<*>? {
   override suspend operator fun invoke(page: Int): PagerDto<GameSaleDto>? {
      val filters = repository.store.filterFor(DealsCategory.Deals)
      val service = repository.prilaZoService
      val region = repository.regionProvider.region
      // Locale.ROOT keeps the lowercased tab name the same on every device locale; for example, a
      // Turkish locale would otherwise change the letter i.
      val tab = repository.dispatcher.getSortOrder().name.lowercase(Locale.ROOT)
      val request: FilterRequestDto = app.util.FilterRequestUtils.buildFilterRequest(filters)
      return service.getGamesDeals(region, tab, page, filter = request).body()
   }
}
