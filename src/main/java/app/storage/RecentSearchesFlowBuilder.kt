package app.storage

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.onStart

/** The recently searched game ids, loaded from the preferences when collection starts. */
class RecentSearchesFlowBuilder(
    repository: GamesRepository,
    state: StateFlow<List<Long>>,
) : Flow<List<Long>> by state.onStart({
    repository.recentSearchesState.value = repository.getRecentSearches()
})
