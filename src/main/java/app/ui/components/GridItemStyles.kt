package app.ui.components

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/** How a grid item draws its picture: its shape and its width to height ratio. */
class GridItemStyle(val shape: Shape, val aspectRatio: Float)

object GridItemStyles {
    /** A game cover: rounded, in the covers' 3:4 portrait. */
    val Default = GridItemStyle(RoundedCornerShape(8.dp), 3f / 4f)
}

@Composable
fun rememberGridItemStyle(style: GridItemStyle): GridItemStyle = remember(style) { style }
