/*
 * Makes the shared base UiState type available in the ui package.
 */
package ui

typealias UiState = app.base.UiState
