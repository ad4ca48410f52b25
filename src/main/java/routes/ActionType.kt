/*
 * Lets route code name the app's navigation action types here.
 */
package routes

typealias ActionType = app.events.ActionType
