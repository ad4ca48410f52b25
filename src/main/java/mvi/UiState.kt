package mvi

/** Marks the state class a screen's view model exposes. */
interface UiState
