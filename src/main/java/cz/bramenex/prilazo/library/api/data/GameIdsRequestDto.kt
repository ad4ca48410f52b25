/*
 * Wraps a non-null list of non-null game ids, which may be empty.
 */
package cz.bramenex.prilazo.library.api.data

data class GameIdsRequestDto(val game_ids: List<Long>)
