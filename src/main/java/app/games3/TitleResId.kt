/*
 * Game group titled by a resource id; the same games list is handed to Shapes.
 */
package app.games3

import sections.Shapes

data class TitleResId(val titleResId: Int, override val games: List<GameInfo>) : Shapes(
    games
)
