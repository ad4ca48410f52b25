/*
 * Ties one website URL to an id and an integer category.
 */
package cz.bramenex.prilazo.library.api.data

data class GameWebsiteDto(
    val id: Long,
    val url: String,
    val category: Int
)
