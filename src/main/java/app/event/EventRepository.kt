/*
 * Loads event details and the first page of events from the service. Results are kept in in-memory
 * maps of ExpiringValue entries, keyed by event id and by page number. A cache hit returns without
 * a request. A miss calls the service, turns non-cancellation errors into a generic failure, maps
 * the DTOs and stores the result.
 */
package app.event

import app.result.ApiResult
import app.result.SuccessResult
import app.state.ConfigStore
import app.state.EventVideo
import app.state.GamesEventDetail
import app.util.EventMapper
import app.util.GameMappers
import cache.ExpiringValue
import cz.bramenex.prilazo.library.api.data.EventDto
import cz.bramenex.prilazo.library.api.data.GeneralBuddyService
import cz.bramenex.prilazo.library.api.data.PagerDto
import errors.ErrorFactory
import java.util.Date
import kotlin.coroutines.cancellation.CancellationException

class EventRepository(val service: GeneralBuddyService) : ConfigStore {
    /**
     * Keyed by event id; entries hold already-mapped details, so a hit skips mapping.
     */
    val eventCache = mutableMapOf<Long, ExpiringValue<GamesEventDetail>>()
    /**
     * Keyed by page number; loadEvents only uses key 1 and stores raw DTOs, which are mapped again
     * on every hit.
     */
    val pagerCache = mutableMapOf<Int, ExpiringValue<PagerDto<EventDto>>>()

    suspend fun loadEvent(eventId: Long): ApiResult<GamesEventDetail> {
        // A null from get() is treated as a miss and triggers a request.
        val cached = eventCache[eventId]?.get()
        if(cached != null) {
            return SuccessResult(cached)
        }

        // A thrown exception and a null body both end in the same "Request failed" failure;
        // cancellation is rethrown first.
        val dto = runCatching {
            service.getEvent(eventId).body()
        }.onFailure { error ->
            if (error is CancellationException) throw error
            error.printStackTrace()
        }.getOrNull() ?: return ErrorFactory.genericError(message = "Request failed")

        val item = GamesEventDetail(
            id = dto.basic_data.igdb_id,
            name = dto.basic_data.name,
            description = dto.event.description,
            logoImageUrl = dto.basic_data.logo_image_url,
            startTime = dto.basic_data.start_time,
            endTime = dto.event.end_time?.let { finishTime -> Date(finishTime.toLong()) },
            games = dto.games.mapTo(ArrayList()) { game ->
                GameMappers.toGame(game)
            },
            videos = dto.event.videos?.map { video ->
                EventVideo(
                    id = video.id,
                    gameId = video.game,
                    name = video.name,
                    videoId = video.video_id,
                    videoUrl = "https://www.youtube.com/watch?v=${video.video_id}"
                )
            }?.groupBy { video ->
                video.gameId
            }.orEmpty(),
            liveStreamUrl = dto.event.live_stream_url,
        )
        eventCache[eventId] = ExpiringValue(item)
        return SuccessResult(item)
    }

    suspend fun loadEvents(forceRefresh: Boolean): ApiResult<List<Event>> {
        // forceRefresh only skips the cache read; a successful fetch still overwrites the cached
        // page.
        if (!forceRefresh) {
            val cached = pagerCache[1]?.get()
            if (cached != null) {
                return SuccessResult(
                    cached.results.map { event ->
                        EventMapper.toEvent(event)
                    }
                )
            }
        }

        val pager = runCatching {
            service.getEvents().body()
        }.onFailure { error ->
            if (error is CancellationException) throw error
            error.printStackTrace()
        }.getOrNull()

        // An empty result list counts as a failure and is not cached, so the next call requests
        // again.
        if (pager == null || pager.results.isEmpty()) {
            return ErrorFactory.genericError(message = "Request failed")
        }

        pagerCache[1] = ExpiringValue(pager)

        return SuccessResult(
            pager.results.map { event ->
                EventMapper.toEvent(event)
            }
        )
    }
}
