package app.ui

/** Marker of a screen's state held by a BaseViewModel. */
interface UiState
