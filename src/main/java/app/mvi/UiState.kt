package app.mvi

/** Marks the immutable state a screen's view model publishes. */
interface UiState
