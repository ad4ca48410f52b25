/*
 * Plain record of a collection's id, slug, name and its mutable list of games.
 */
package app.games3

import java.util.ArrayList

data class GamesCollection(
    val id: Int,
    val slug: String,
    val name: String,
    val games: ArrayList<GameInfo>
)
