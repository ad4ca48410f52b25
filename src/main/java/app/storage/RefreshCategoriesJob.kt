/*
 * Reads the favorite ids of every FavoriteAction category and emits them together to
 * categoryStates.
 */
package app.storage

import app.favorites.FavoriteAction

class RefreshCategoriesJob(
    private val repository: GamesRepository
) {
    suspend fun run() {
        val map = FavoriteAction.entries.associateWith { repository.getFavoriteIdsForCategory(it) }
        repository.categoryStates.emit(map)
    }
}
