/*
 * Gives app.content.ListContentState a name in this package.
 */
package listing

typealias ListContentState = app.content.ListContentState
