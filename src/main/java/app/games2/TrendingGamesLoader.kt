package app.games2

import cz.bramenex.prilazo.library.api.data.PagerDto

/** The GamesList page source for the trending games: the catalog lists them in one answer, so there is one page. */
class TrendingGamesLoader(private val repository: GameRepositoryImpl) : suspend (Int) -> PagerDto<*>? {
   override suspend operator fun invoke(page: Int): PagerDto<*>? =
      repository.prilaZoService.getTrending().body()?.let { PagerDto(it.games.size, null, null, it.games) }
}

/** The catalog's paged list of a genre, a game mode or another named list, with the stored filter. */
typealias GamesPageLoader = SwitchGamesListLoader
