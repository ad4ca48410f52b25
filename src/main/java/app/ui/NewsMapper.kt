/*
 * Converts API news DTOs into the app's news model: each article becomes an ArticleItem, and an
 * overview maps its top news, videos and per-topic article lists in DTO order.
 */
package app.ui

import app.date.timeAgo
import cz.bramenex.prilazo.library.api.data.ArticleDto
import cz.bramenex.prilazo.library.api.data.NewsOverviewDto
import newsmodel.ArticleItem
import newsmodel.NewsOverview
import newsmodel.NewsSource
import newsmodel.NewsTopic

/**
 * The relative-time label is computed once, here, so it reflects the moment of mapping and not
 * later display. The null slot is left empty for every article.
 */
fun ArticleDto.toArticleModel(): ArticleItem = ArticleItem(
    title,
    NewsSource.ARTICLE,
    url,
    website_name,
    created,
    created.timeAgo(),
    social_preview_url,
    null,
    favicon_url
)

fun NewsOverviewDto.toOverviewModel(): NewsOverview = NewsOverview(
    news.map { it.toArticleModel() },
    video.map { it.toVideoItem() },
    news_topics.map { topic ->
        NewsTopic(
            topic.title,
            topic.news.map { it.toArticleModel() }
        )
    }
)
