package ui

/** Marks the state of one screen. */
interface UiState
