package gamelist

/** How a list of games is laid out; the favourites list has one layout. */
enum class GameListLayout { Default }
