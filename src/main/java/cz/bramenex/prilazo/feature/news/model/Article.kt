/*
 * News-feature name for the news list's article item type.
 */
package cz.bramenex.prilazo.feature.news.model

typealias Article = newsmodel.ArticleItem
