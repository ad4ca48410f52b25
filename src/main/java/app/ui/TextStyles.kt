/*
 * Turns a video DTO into a video article item. When the DTO leaves the URL or thumbnails null,
 * they are built from its video_id using YouTube watch and image addresses.
 */
package app.ui

import app.date.timeAgo
import cz.bramenex.prilazo.library.api.data.VideoDto
import newsmodel.ArticleItem
import newsmodel.NewsSource as ArticleType

fun VideoDto.toVideoItem(): ArticleItem {
    // publishedDate keeps the raw published value, and formattedDate is derived from that same
    // value through timeAgo.
    return ArticleItem(
        title = name,
        articleType = ArticleType.VIDEO,
        url = video_url ?: "https://www.youtube.com/watch?v=$video_id",
        channelName = channel_name,
        publishedDate = published,
        formattedDate = published.timeAgo(),
        thumbnailUrl = thumbnail_url ?: "https://img.youtube.com/vi/$video_id/maxresdefault.jpg",
        smallThumbnailUrl = fallback_thumbnail_url ?: "https://img.youtube.com/vi/$video_id/0.jpg",
        channelThumbnailUrl = channel_thumbnail_url
    )
}
