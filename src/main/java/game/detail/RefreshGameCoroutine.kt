/*
 * Refreshes the detail state for the view model's gameId. It shows a placeholder built from the
 * session's cached game, marks the screen as loading, then fetches the full detail. On success it
 * replaces the detail, starts child coroutines for the favorite category, news and time-to-beat,
 * and cancels notifications scheduled for the game. On error it stores the error.
 */
package game.detail

import android.app.NotificationManager
import android.content.Context
import app.date.daysFromToday
import app.features.FeatureFlags
import app.games3.GameDetail
import app.result.ErrorResult
import app.result.SuccessResult
import cz.bramenex.prilazo.feature.games.model.Game
import viewmodel.onSuccess

@Suppress("MaxLineLength")
internal suspend fun GameDetailViewModel.refreshGame() {
    // With platforms disabled, the platforms already in state are kept; when enabled, a failed
    // lookup yields null.
    val platforms = if (FeatureFlags.isPlatformsEnabled) {
        getCurrentPlatforms().getOrNull()
    } else {
        state.platforms
    }
    // The session's game is preferred, and only without it is the detail loaded by the session
    // gameId. The takeIf drops the placeholder when it belongs to another game, so a stale session
    // never shows the wrong title.
    val game = (mediaLoader.session.game ?: mediaLoader.session.gameId?.let { id: Long ->
        mediaLoader.games.getGameDetail(id)
    })
        ?.let { game: Game ->
            // Placeholder detail built from the cached game until the full detail is loaded
            GameDetail(
                game.id,
                game.name,
                game.coverUrl,
                game.releaseDate,
                game.releaseDates,
                null,
                "",
                "",
                game.genres ?: emptyList(),
                game.gameModes ?: emptyList(),
                emptyList(),
                emptyList(),
                emptyList(),
                null,
                game.price?.let { listOf(it) },
                null,
                null,
                emptyList(),
                emptyList(),
                emptyList(),
                game.category,
                game.platforms,
                null,
                null,
                emptyList(),
            )
        }
        ?.takeIf { it.id == gameId }

    // Publishes the placeholder and clears any previous error before the fetch, so the screen
    // shows partial data while loading.
    state = state.copy(gameId = gameId, error = null, isLoading = true, gameDetail = game, platforms = platforms)
    val result = gameRepository.fetchGameDetail(gameId)
    if (result is SuccessResult) {
        val game = result.value
        state = state.copy(isLoading = false, gameDetail = game)
        // Cancelling the previous observer keeps a repeated refresh from leaving two collectors
        // writing favoriteCategory.
        pendingJob?.cancel()
        pendingJob = launch {
            observeFavoriteCategory(game.id).collect { favoriteCategory ->
                state = state.copy(favoriteCategory = favoriteCategory)
            }
        }

        if (FeatureFlags.isArticlesEnabled) {
            launch {
                // Nine articles keep the first five and set showMoreArticles; five or fewer keep
                // all of them and clear it.
                news.fetchGameNews(game.name).onSuccess { articles ->
                    if (articles.size > 5) {
                        state = state.copy(articles = articles.subList(0, 5), showMoreArticles = true)
                    } else {
                        state = state.copy(articles = articles, showMoreArticles = false)
                    }
                }
            }
        }
        launch {
            // A missing release date counts as 0 and so passes the check; a value of 6 or more
            // skips the fetch.
            val daysFromToday = game.releaseDate?.daysFromToday() ?: 0
            if (daysFromToday <= 5) {
                screenshots.fetchAdditionalData(
                    gameId = game.id,
                    gameName = game.name
                ).onSuccess { additionalGameData ->
                    state = state.copy(timeToBeat = additionalGameData.timeToBeat)
                }
            }
        }
        // Cancel notifications already scheduled for this game
        clock.contextStore.run {
            val list = scheduledNotifications
            // Each entry's first component is compared with the game id and its second is the
            // notification id passed to cancel; matched entries are also removed from the stored
            // list.
            list.filter { (id) -> id == game.id }.takeIf { it.isNotEmpty() }?.let { pairs ->
                val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                pairs.forEach { pair ->
                    notificationManager.cancel(pair.second)
                    list.remove(pair)
                }
            }
        }
    } else if (result is ErrorResult) {
        // The placeholder detail stays in state on error.
        state = state.copy(error = result.error, isLoading = false)
    }
}

/** The body the view model launches (the Java code starts it by this class name). */
class RefreshGameCoroutine(private val viewModel: GameDetailViewModel, completion: kotlin.coroutines.Continuation<*>?) :
    suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = viewModel.refreshGame()
}
