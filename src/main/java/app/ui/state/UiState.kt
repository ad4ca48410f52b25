package app.ui.state

typealias UiState = base.UiState
