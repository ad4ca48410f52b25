/*
 * Fetches upcoming games from the given service and returns the raw result.
 */
package app.games2

import cz.bramenex.prilazo.library.api.data.PrilaZoService

class UpcomingGamesLoader {
   suspend operator fun invoke(service: PrilaZoService): Any? {
      return service.getUpcomingSwitchTwoGames()
   }
}
