/*
 * Function object that hands EventDto-to-Event conversion to EventMapper.
 */
package app.event

import cz.bramenex.prilazo.library.api.data.EventDto
import app.util.EventMapper

object EventDtoMapper : (EventDto) -> Event {
    override fun invoke(dto: EventDto): Event {
        return EventMapper.toEvent(dto)
    }
}
