package app.games.search

suspend fun GamesViewModel.`reloadGames`() {
    // collect suspends for as long as the favorites flow keeps emitting. Each map's groups are
    // flattened in iteration order into the favorites, and the keys are dropped.
    this.favoritesRepository.flow().collect { groups -> state = state.copy(favorites = groups.values.flatten()) }
}
