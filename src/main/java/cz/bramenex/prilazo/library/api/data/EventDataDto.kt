/*
 * Event details in which only start_time is required; the description, end time, stream url and
 * videos may be null.
 */
package cz.bramenex.prilazo.library.api.data

data class EventDataDto(
    val description: String?,
    val start_time: Long,
    val end_time: Long?,
    val live_stream_url: String?,
    val videos: List<EventVideoDto>?
)
