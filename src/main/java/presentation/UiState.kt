/*
 * Names the shared UI state marker for this package's code.
 */
package presentation

typealias UiState = app.base.UiState
