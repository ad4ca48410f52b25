/*
 * Holds two nullable parts, time_to_beat and open_critic, so either may be absent.
 */
package cz.bramenex.prilazo.library.api.data

data class AdditionalDataDto(
	val time_to_beat: TimeToBeatDto?,
	val open_critic: OpenCriticDto?,
)
