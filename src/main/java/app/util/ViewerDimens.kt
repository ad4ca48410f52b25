package app.util

import androidx.compose.ui.unit.dp
import app.ui.compose2.AppDimens

/** The gap between an icon and its label, or a label and the slider. */
val AppDimens.spacing get() = 8.dp
