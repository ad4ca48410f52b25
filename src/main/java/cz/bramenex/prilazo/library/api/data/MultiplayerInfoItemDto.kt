/*
 * Holds a player-count range as integer minimum and maximum bounds.
 */
package cz.bramenex.prilazo.library.api.data

data class MultiplayerInfoItemDto(
    val min: Int,
    val max: Int,
)
