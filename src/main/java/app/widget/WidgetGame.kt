/*
 * Value type pairing a game id with its release date, cover URI and favourite flag.
 */
package app.widget

import java.util.Calendar

data class WidgetGame(val gameId: Long, val releaseDate: Calendar, val coverUri: String, val isFavorite: Boolean)
