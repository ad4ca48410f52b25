/*
 * Titled, numbered game group whose games list is both handed to Shapes and overridden.
 */
package app.games3

import sections.Shapes
import java.util.ArrayList

data class Collection(val collectionId: Int, val title: String, override val games: ArrayList<GameInfo>) : Shapes(
    games
)
