package app.games3

/** Sort order of the deals list; the enum name is what GamesRepository stores. */
enum class SortOption {
    NEWEST,
    BIGGEST_DISCOUNT,
    ENDING_SOON,
}
