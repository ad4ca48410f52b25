/*
 * Names a topic and lists the articles grouped under it.
 */
package cz.bramenex.prilazo.library.api.data

data class NewsTopicDto(
    val title: String,
    val news: List<ArticleDto>,
)
