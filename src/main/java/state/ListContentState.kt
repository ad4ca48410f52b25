/*
 * Brings the app's list content state into this package.
 */
package state

typealias ListContentState = app.content.ListContentState
