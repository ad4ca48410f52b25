/*
 * Pairs an event's summary and detail data with its games, which default to an empty list.
 */
package cz.bramenex.prilazo.library.api.data

data class EventDetailDto(
    val basic_data: EventDto,
    val event: EventDataDto,
    val games: List<GameDto> = emptyList()
)
