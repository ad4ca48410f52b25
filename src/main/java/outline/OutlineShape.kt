package outline

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/**
 * A card outline with rounded corners, given by the sizes (dp) of its left, top, right and bottom
 * edges: each corner is rounded by the smaller size of the two edges it joins.
 */
class OutlineShape(left: Float, top: Float, right: Float, bottom: Float) : Shape by RoundedCornerShape(
    topStart = minOf(left, top).dp,
    topEnd = minOf(top, right).dp,
    bottomEnd = minOf(right, bottom).dp,
    bottomStart = minOf(bottom, left).dp,
)

object OutlineShapes {
    @JvmStatic
    fun uniform(size: Float) = OutlineShape(size, size, size, size)

    @JvmStatic
    fun of(left: Float, top: Float, right: Float, bottom: Float) = OutlineShape(left, top, right, bottom)
}
