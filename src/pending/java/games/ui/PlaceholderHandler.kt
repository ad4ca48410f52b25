/*
 * Provides no-op callbacks of type (Any?) -> Unit as shared companion instances. Each kind only
 * casts its argument to the type it expects and then discards it. A mismatched argument throws a
 * ClassCastException, and so does null, because every cast is to a non-null type. Every kind from
 * 5 upward accepts only a String.
 */
package games.ui

import androidx.compose.ui.layout.Placeable
import cz.bramenex.prilazo.feature.games.model.Game
import cz.bramenex.prilazo.feature.games.model.GameMode
import gameslist.GameListEntry

class PlaceholderHandler(val kind: Int) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                val it = arg as Game
            }
            1 -> {
                val layoutScope = arg as Placeable.PlacementScope
            }
            2 -> {
                val it = arg as GameListEntry
            }
            3 -> {
                val it = arg as Game
            }
            4 -> {
                val it = arg as GameMode
            }
            5 -> {
                val it = arg as String
            }
            else -> {
                val it = arg as String
            }
        }
    }

    /**
     * These are single shared instances; kind 6 behaves exactly like kind 5.
     */
    companion object {
        val ignoreGame: PlaceholderHandler = PlaceholderHandler(0)
        val ignoreLayout: PlaceholderHandler = PlaceholderHandler(1)
        val ignoreGameItem: PlaceholderHandler = PlaceholderHandler(2)
        val ignoreGameSelect: PlaceholderHandler = PlaceholderHandler(3)
        val ignoreGameMode: PlaceholderHandler = PlaceholderHandler(4)
        val ignoreString: PlaceholderHandler = PlaceholderHandler(5)
        val ignoreStringDefault: PlaceholderHandler = PlaceholderHandler(6)
    }
}
