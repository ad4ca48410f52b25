package app.ui.compose

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp

/** Draws a shadow [elevation] dp high under the element. */
fun Modifier.elevated(elevation: Int): Modifier = shadow(elevation.dp)
