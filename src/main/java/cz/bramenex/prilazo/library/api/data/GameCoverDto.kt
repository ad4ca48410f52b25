/*
 * Holds a single cover image id string, compared by value as a data class.
 */
package cz.bramenex.prilazo.library.api.data

data class GameCoverDto(val image_id: String)
