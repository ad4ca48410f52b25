/*
 * Identifies a single game by a required, non-null id.
 */
package cz.bramenex.prilazo.library.api.data

data class GameRequestDto(val game_id: Long)
