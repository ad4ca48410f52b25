package app.games.search

/** The view model the genres screen resolves under this name. */
typealias GenresViewModel = ProfileState
