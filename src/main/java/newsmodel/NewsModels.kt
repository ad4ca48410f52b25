package newsmodel

import java.util.Date

/** Where a news item comes from: a written article or a video. */
enum class NewsSource { ARTICLE, VIDEO }

/**
 * One article or video of the news feed. For an article channelName is the website and
 * channelThumbnailUrl its favicon; formattedDate is the "time ago" label.
 */
data class ArticleItem(
    val title: String,
    val articleType: NewsSource,
    val url: String,
    val channelName: String,
    val publishedDate: Date,
    val formattedDate: String,
    val thumbnailUrl: String,
    val smallThumbnailUrl: String?,
    val channelThumbnailUrl: String?,
)

/** A titled group of articles of the overview. */
data class NewsTopic(val title: String, val articles: List<ArticleItem>)

/** The News tab's overview: latest articles, latest videos and topics. */
data class NewsOverview(val articles: List<ArticleItem>, val videos: List<ArticleItem>, val topics: List<NewsTopic>)
