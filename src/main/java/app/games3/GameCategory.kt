package app.games3

/** IGDB game category (igdb_category_id); Unknown stands for a missing or unlisted id. */
enum class GameCategory(val id: Int) {
    MainGame(0),
    DlcAddon(1),
    Expansion(2),
    Bundle(3),
    StandaloneExpansion(4),
    Mod(5),
    Episode(6),
    Season(7),
    Remake(8),
    Remaster(9),
    ExpandedGame(10),
    Port(11),
    Fork(12),
    Pack(13),
    Update(14),
    Unknown(-1);

    companion object {
        val categoriesById: Map<Int, GameCategory> = entries.associateBy { it.id }
    }
}
