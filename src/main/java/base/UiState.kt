package base

/** Marker for the immutable state a screen's view model exposes (one marker for both view model bases). */
typealias UiState = app.base.UiState
