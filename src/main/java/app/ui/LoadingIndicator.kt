package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource

/** The line after a game row (app.util.LoadingIndicator), under the name the game cards call. */
@Composable
fun LoadingIndicator(color2: Color) = app.util.LoadingIndicator(color2)

@Composable
fun getStringRes(resId: Int): String = stringResource(resId)
