package wishlist

/**
 * Checks whether the user has saved at least [MIN_GAMES_THRESHOLD] games.
 */
class HasEnoughGames(private val counter: CountGames) {

    companion object {
        private const val MIN_GAMES_THRESHOLD = 10
    }

    suspend fun hasEnoughGames(): Boolean {
        // The comparison is inclusive, so exactly 10 saved games is enough.
        return counter.countGames() >= MIN_GAMES_THRESHOLD
    }
}
