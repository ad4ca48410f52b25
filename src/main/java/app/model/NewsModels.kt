/*
 * Gives the news article and overview types from newsmodel shorter names in app.model.
 */
package app.model

typealias ArticleModel = newsmodel.ArticleItem
typealias NewsOverviewModel = newsmodel.NewsOverview
