/*
 * Screenshot record holding an id plus full-size and thumbnail image URLs.
 */
package app.games3

data class GameScreenshot(
    val id: String,
    val imageUrl: String,
    val thumbnailUrl: String
)
