package game.data

import app.result.ApiResult

/** News articles about one game (the detail screen's articles section). */
interface PagedApi {
    suspend fun fetchGameNews(slug: String): ApiResult<List<Any?>>
}
