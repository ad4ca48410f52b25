/*
 * Holds a single list of GameDto values as one data object.
 */
package cz.bramenex.prilazo.library.api.data

data class BestGamesPagerDto(
    val games: List<GameDto>,
)
