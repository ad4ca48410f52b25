package app.games2

class FreeToPlayLoader(private val repository: GameRepositoryImpl) {
   suspend operator fun invoke(page: Int): Any? {
      val service = repository.prilaZoService
      // Free-to-play games are listed by region only, with no label or path.
      return service.getFreeToPlayGames(repository.regionProvider.getRegion(), page).body()
   }
}
