/*
 * Describes one article by title, creation Date, guid and links, where only favicon_url may be
 * null.
 */
package cz.bramenex.prilazo.library.api.data

import java.util.Date

data class ArticleDto(
	val title: String,
	val created: Date,
	val guid: String,
	val url: String,
	val social_preview_url: String,
	val website_name: String,
	val favicon_url: String?,
)
