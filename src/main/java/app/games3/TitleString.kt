/*
 * Game group titled by a literal string; the same games list is handed to Shapes.
 */
package app.games3

import sections.Shapes
import java.util.ArrayList

data class TitleString(val title: String, override val games: ArrayList<GameInfo>) : Shapes(
    games
)
