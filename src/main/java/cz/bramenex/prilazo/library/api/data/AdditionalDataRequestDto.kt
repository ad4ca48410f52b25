/*
 * Carries a game id, a game name and a list of string data ids.
 */
package cz.bramenex.prilazo.library.api.data

data class AdditionalDataRequestDto(
	val game_id: Long,
	val game_name: String,
	val data_ids: List<String>,
)
