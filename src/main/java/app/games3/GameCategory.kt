package app.games3

/**
 * IGDB category of a game. Only Unknown is known from the first commit; ids map IGDB category ids
 * to constants.
 */
enum class GameCategory(val id: Int?) {
    Unknown(null);

    companion object {
        val categoriesById: Map<Int, GameCategory> =
            entries.filter { it.id != null }.associateBy { it.id!! }
    }
}
