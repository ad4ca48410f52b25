/*
 * Gives app.state.GamesEvent the name Event within package app.event.
 */
package app.event

typealias Event = app.state.GamesEvent
