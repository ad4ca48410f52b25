/*
 * Bundles article, video and topic lists, and each topic carries its own articles.
 */
package cz.bramenex.prilazo.library.api.data

data class NewsOverviewDto(
    val news: List<ArticleDto>,
    val video: List<VideoDto>,
    val news_topics: List<NewsTopicDto>,
)
