/*
 * A second name for app.base.UiState; it is the same type as UiState.
 */
package app.state

typealias ViewState = app.base.UiState
