/*
 * Makes news.NewsViewModel available in app.ui through a type alias.
 */
package app.ui

typealias NewsViewModel = news.NewsViewModel
