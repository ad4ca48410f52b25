package app.ui.compose

/** The text styles of the current theme. */
val AppTypography = app.ui.compose2.LocalTypography
