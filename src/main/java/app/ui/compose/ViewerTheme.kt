package app.ui.compose

import androidx.compose.runtime.Composable

val LocalAppColors = app.ui.compose2.AppColorsLocal
val LocalAppTypography = app.ui.compose2.LocalTypography

/** The app theme with its default options. */
@Composable
fun AppTheme(content: @Composable () -> Unit) = app.ui.compose2.AppTheme(content = content)
