package app.screens

import androidx.annotation.StringRes

/** A button's label. */
data class ButtonItem(@StringRes val text: Int)
