/*
 * Refreshes the wishlist: it reads the stored wishlist IDs, loads their stored details, fetches
 * fresh data for those games and compares each fresh game with the stored one. Changed games are
 * saved and counted, and a GameUpdatedEvent is posted when a game has a sale whose ID differs from
 * the stored sale. The result carries the number of changed games. A disabled flag, an empty
 * wishlist or no stored details give 0, and a load error is returned as a failure.
 */
package wishlist

import app.analytics.AnalyticsTracker
import app.favorites.FavoriteAction
import app.flags.FeatureFlags
import app.games.GamePriceRepository
import app.games.GameRepository
import app.mapper.MapperList
import app.result.ApiResult
import app.result.ErrorResult
import app.result.ResultFactory
import app.result.SuccessResult
import cz.bramenex.prilazo.library.analytics.model.AnalyticsEvent
import cz.bramenex.prilazo.library.analytics.model.AnalyticsParams
import app.events.GameUpdatedEvent
import app.events.MessageEvent

/**
 * Reloads the wishlist games, stores the changed ones and posts an event for
 * each game whose sale differs from the stored one.
 */
class SyncWishlist(private val repository: GameStore, private val sender: GamePriceSource, private val analyticsLogger: MapperList) {

    suspend fun syncWishlist(): ApiResult<Int> {
        if (FeatureFlags.isWishlistSyncDisabled()) return SuccessResult(0)

        return (repository as GameRepository).gamesRepository
            .getFavoriteIdsForCategory(FavoriteAction.WISHLIST)
            .mapNotNull { id -> repository.gamesRepository.getGameDetail(id.toLong()) }
            .takeIf { list -> list.isNotEmpty() }
            ?.let {
                when (val result = (sender as GamePriceRepository).loadPrices(it)) {
                    is SuccessResult -> {
                        val remoteList = result.value
                        val oldList = it

                        var updatedCount = 0
                        // Games are paired by position; a pair whose IDs differ is recorded as an
                        // exception and skipped, so it is neither saved nor posted.
                        oldList.forEachIndexed { index, old ->

                            val new = remoteList[index]

                            if (old.id != new.id) {
                                val exception = IllegalStateException("Games has different ids")
                                AnalyticsTracker.recordException(exception)
                                return@forEachIndexed
                            }

                            if (old != new) {
                                updatedCount++
                                repository.gamesRepository.saveGameDetail(new)
                            }

                            // An event is posted for a newly added or replaced sale, for example a
                            // stored sale of null and a fresh sale present. No event is posted
                            // when the sale disappears, and this check is independent of whether
                            // the game was saved.
                            if (new.price?.sale != null && old.price?.sale?.id != new.price.sale.id) {
                                analyticsLogger.post(GameUpdatedEvent(new))
                            }
                        }

                        // Category states are refreshed and the count is logged only when at least
                        // one game was saved.
                        if (updatedCount > 0) {
                            repository.gamesRepository.refreshCategoryStates()
                            AnalyticsTracker.logEvent(
                                AnalyticsEvent.Favorites.RESULT_WISHLIST_UPDATED,
                                AnalyticsParams(updatedCount)
                            )
                        }

                        analyticsLogger.post(MessageEvent("Games updated: $updatedCount"))
                        repository.syncing = false
                        SuccessResult(updatedCount)
                    }
                    is ErrorResult -> {
                        ResultFactory.failure(result.error)
                    }
                }
            } ?: SuccessResult(0)
    }
}
