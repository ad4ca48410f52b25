/*
 * Loads one page of free-to-play games for the current region, returning the body or null.
 */
package app.games2

import cz.bramenex.prilazo.library.api.data.PagerDto

class FreeToPlayLoader(private val repository: GameRepositoryImpl) : suspend (Int) -> PagerDto<*>? {
   override suspend operator fun invoke(page: Int): PagerDto<*>? {
      val service = repository.prilaZoService
      return service.getFreeToPlayGames(repository.regionProvider.getRegion(), page).body()
   }
}
