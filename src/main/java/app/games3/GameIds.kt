/*
 * Pairs a title resource with game ids; Shapes receives an empty list, not games.
 */
package app.games3

import sections.Shapes

data class GameIds(val titleResId: Int, val gameIds: List<String>) : Shapes(
    emptyList()
)
