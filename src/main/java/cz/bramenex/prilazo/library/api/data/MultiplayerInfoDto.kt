/*
 * Groups player-count ranges for three play modes, and any of them may be absent.
 */
package cz.bramenex.prilazo.library.api.data

data class MultiplayerInfoDto(
    val single_system: MultiplayerInfoItemDto?,
    val local_wireless: MultiplayerInfoItemDto?,
    val online: MultiplayerInfoItemDto?,
)
