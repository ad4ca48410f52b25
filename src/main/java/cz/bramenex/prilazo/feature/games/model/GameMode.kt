/*
 * Enumerates gameplay modes, each pairing a numeric id, a string resource for its label, a slug
 * and a drawable icon.
 */
package cz.bramenex.prilazo.feature.games.model

import androidx.annotation.DrawableRes
import cz.bramenex.prilazo.R

enum class GameMode(val id: Int,val gameModeName: Int, val slug: String, @DrawableRes val icon: Int) {
    Singleplayer(
        1,
        R.string.gameplay_mode_singleplayer,
        "single-player",
        R.drawable.ic_singleplayer
    ),
    /**
     * Declaration order differs from id order (SplitScreen is second but has id 4), so an entry
     * must be matched by its id field, never by its ordinal.
     */
    SplitScreen(
        4,
        R.string.gameplay_mode_split_screen,
        "split-screen",
        R.drawable.ic_split_screen
    ),
    CoOperative(
        3,
        R.string.gameplay_mode_co_operative,
        "co-operative",
        R.drawable.ic_multiplayer
    ),
    Multiplayer(
        2,
        R.string.gameplay_mode_multiplayer,
        "multiplayer",
        R.drawable.ic_multiplayer_mode
    ),
    MMO(
        5,
        R.string.gameplay_mode_mmo,
        "massively-multiplayer-online-mmo",
        R.drawable.ic_mmo
    ),
    BattleRoyale(
        6,
        R.string.gameplay_mode_battle_royale,
        "battle-royale",
        R.drawable.ic_battle_royale
    )
}
