package theme

/** The theme's text styles and colours, under the names the game list views read. */
val LocalAppTypography = app.ui.compose2.LocalTypography
val LocalAppColors = app.ui.compose2.LocalColorScheme
