package app.storage

import app.favorites.FavoriteAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.onStart

/**
 * The favourite ids of every category: the stored ids first, then each map the repository emits.
 */
class FavoritesFlowBuilder(
    repository: GamesRepository,
    updates: SharedFlow<Map<FavoriteAction, List<Long>>>,
) : Flow<Map<FavoriteAction, List<Long>>> by updates.onStart({
    emit(FavoriteAction.entries.associateWith { repository.getFavoriteIdsForCategory(it) })
})
