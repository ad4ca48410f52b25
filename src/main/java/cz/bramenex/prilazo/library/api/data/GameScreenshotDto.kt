/*
 * Holds one screenshot as an image id with full-size and thumbnail URLs.
 */
package cz.bramenex.prilazo.library.api.data

data class GameScreenshotDto(
    val image_id: String,
    val full_url: String,
    val thumbnail_url: String
)
