/*
 * Supplies a fixed sample news feed, built once when the object is first used. It has two titled
 * headlines, two untitled announcements, no reviews and one event. Every item comes from
 * createNewsItem, which stamps it with the current time and fixed author, type and favicon values.
 */
package news

import articles.ArticleGroup
import articles.ArticleItem
import articles.ArticleType
import app.state.GamesEvent
import feed.NewsFeed
import java.util.Calendar
import java.util.Date

object NewsFeeds {
    val FEED: NewsFeed = NewsFeed(
        ArticleGroup(
            headlines = listOf(
                createNewsItem("news_first", "Nintendo Switch 2 to be released in 2025"),
                createNewsItem("news_second", "Mario Movie Scores A New \"Limited-Edition\" Steelbook, Pre-Orders Live"),
            ),
            announcements = listOf(
                createNewsItem("news_third"),
                createNewsItem("news_fourth")),
            reviews = listOf()
        ),
        GamesEvent(
            0L,
            "",
            "event_direct",
            Calendar.getInstance().apply {
                // Starts from the current moment and overwrites only date, hour and minute.
                // Seconds and milliseconds keep their current values, and the device's time zone
                // applies.
                time = Date()
                set(Calendar.YEAR, 2025)
                set(Calendar.MONTH, Calendar.APRIL)
                set(Calendar.DAY_OF_MONTH, 2)
                set(Calendar.HOUR_OF_DAY, 6)
                set(Calendar.MINUTE, 0)
            }.time,
        ),
        day = 10
    )

    fun createNewsItem(
        newsItemId: String,
        title: String = "",
    ): ArticleItem {
        // formattedDate is a fixed label that does not follow the date value.
        return ArticleItem(
            title = title,
            articleType = ArticleType.VIDEO,
            filename = "",
            author = "Nintendo",
            date = Date(),
            formattedDate = "1 h",
            articleId = newsItemId,
            platform = null,
            favicon = "news_favicon"
        )
    }
}
