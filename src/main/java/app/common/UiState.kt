/*
 * Lets the common package refer to the screen-state marker interface.
 */
package app.common

typealias UiState = base.UiState
