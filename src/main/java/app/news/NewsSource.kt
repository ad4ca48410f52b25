package app.news

import app.model.ArticleModel
import app.model.NewsOverviewModel
import app.result.ApiResult

/** The news the News tab and a game's news show. */
interface NewsSource {
    suspend fun fetchNewsOverview(useCache: Boolean): ApiResult<NewsOverviewModel>

    suspend fun fetchGameNews(slug: String): ApiResult<List<ArticleModel>>
}
