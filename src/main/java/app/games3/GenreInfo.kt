package app.games3

/**
 * A game genre, matched by the genre name the API sends. The first commit does not list the
 * genres, so no constant is declared yet and unknown names are dropped by Game.gameGenres.
 */
enum class GenreInfo(val apiName: String)
