/*
 * Gives app.content.ListContentState a name in this package.
 */
package lists

typealias ListContentState = app.content.ListContentState
