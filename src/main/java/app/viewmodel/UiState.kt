package app.viewmodel

/** Marker of the immutable state a screen's view model exposes. */
interface UiState
