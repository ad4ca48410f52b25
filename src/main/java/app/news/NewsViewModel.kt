/*
 * Lets app.news code use NewsViewModel for news.NewsViewModel.
 */
package app.news

typealias NewsViewModel = news.NewsViewModel
