package app.ui.theme

import androidx.compose.ui.unit.dp

/** Spacing of the app's themed surfaces. */
object Dimens {
    val horizontalPadding = 16.dp
}
