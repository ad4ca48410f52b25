/*
 * Lets the analytics package refer to the app's route and action types.
 */
package app.analytics

typealias ActionType = app.events.ActionType
