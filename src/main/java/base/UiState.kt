package base

/** Marker for the immutable state a screen's view model exposes. */
interface UiState
