/*
 * Fetches one events page via the repository's service, returning the response body.
 */
package app.event

class EventPageFetcher(private val repository: EventRepository) {
    suspend fun fetch(page: Int) =
        repository.service.getEvents(page).body()
}
