/*
 * Fetches each id in list order, saves each success to the store, and returns every result,
 * failures included.
 */
package game.data

import app.result.ApiResult
import viewmodel.onSuccess

suspend fun InvalidGamesSync.fetchAllTimesToBeat(list: List<Long>): List<ApiResult<*>> {
    return list.map { item ->
        val result = fetcher.fetchTimeToBeat(item)
        result.onSuccess { mutex.updateGame(it) }
        result
    }
}
