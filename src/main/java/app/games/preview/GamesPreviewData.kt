package app.games.preview

import app.games.search.GamesListState2

/** The Games tab's preview: loaded, with nothing to show yet. */
object GamesPreviewData {
    val state = GamesListState2(isLoading = false)
}
