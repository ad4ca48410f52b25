/*
 * The base module's UiState, usable from app.state by this name.
 */
package app.state

typealias UiState = app.base.UiState
