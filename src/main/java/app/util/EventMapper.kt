/*
 * Copies an event DTO's id, name, logo URL and start time into the app's GamesEvent.
 */
package app.util

import app.state.GamesEvent
import cz.bramenex.prilazo.library.api.data.EventDto

object EventMapper {
    fun toEvent(dto: EventDto): GamesEvent = GamesEvent(
        id = dto.igdb_id,
        name = dto.name,
        logoImageUrl = dto.logo_image_url,
        startTime = dto.start_time,
    )
}
