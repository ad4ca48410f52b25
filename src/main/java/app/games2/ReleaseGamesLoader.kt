/*
 * Fetches release games from the given service and returns the raw result.
 */
package app.games2

import cz.bramenex.prilazo.library.api.data.PrilaZoService

class ReleaseGamesLoader {
   suspend operator fun invoke(service: PrilaZoService): Any? {
      return service.getReleaseSwitchTwoGames()
   }
}
