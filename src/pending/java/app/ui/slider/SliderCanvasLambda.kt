/*
 * Supplies one function object for two jobs, chosen by constructor: drawing a slider track on a
 * canvas, and placing a child with an alignment. The fields are typed Any and cast back in invoke.
 * Each kind must therefore be built by its own constructor and called with the matching scope, a
 * DrawScope for kind 0 and a placement scope for kind 1; a mismatch fails with a cast error.
 */
package app.ui.slider

import androidx.compose.material3.SliderState
import androidx.compose.ui.Alignment
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection

/**
 * Kind 0 draws the slider track and its gradient progress; kind 1 places an aligned placeable.
 */
class SliderCanvasLambda : (Any?) -> Unit {
    /**
     * Set only by the constructors; any value other than 0 takes the placement branch.
     */
    val kind: Int
    val target: Any
    // Color for kind 0, IntSize for kind 1
    val value: Any
    /**
     * Brush for kind 0, Placeable for kind 1.
     */
    val extra: Any

    constructor(state: SliderState, color: Color, data: Brush) {
        kind = 0
        target = state
        value = color
        extra = data
    }

    constructor(owner: j0.j_2, placeable: Placeable, space: IntSize) {
        kind = 1
        target = owner
        extra = placeable
        value = space
    }

    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                val scope = arg as DrawScope
                val state = target as SliderState
                val bounds = state.valueRange
                val rangeStart = bounds.start
                val current = state.value
                val lower = bounds.start
                val upper = bounds.endInclusive
                val coerced = current.coerceIn(lower, upper)
                val span = upper - rangeStart
                // This is the share of the range the value has reached, clamped to 0..1. With
                // range 0..100 and value 75 it is 0.75, and an empty range gives 0 instead of
                // dividing by zero.
                val fraction = (if (span == 0.0f) 0.0f else (coerced - rangeStart) / span).coerceIn(0.0f, 1.0f)
                val isRtl = scope.layoutDirection == LayoutDirection.Rtl
                val first = Offset(0.0f, scope.center.y)
                val height = scope.center.y
                val width = scope.size.width
                val secondFirst = Offset(width, height)
                // In right-to-left layouts the two ends swap, so the track starts at the right
                // edge and progress runs leftward.
                val cornerRadius: Offset = if (isRtl) secondFirst else first
                val cornerRadius2 = if (isRtl) first else secondFirst
                // The stroke width equals the canvas height set in StrengthSlider, so the
                // round-capped line fills the canvas vertically.
                val padding = with(scope) { SliderComponents.sliderPadding.toPx() }
                // The full track is drawn first in the plain color and then partly covered by the
                // brush.
                scope.drawLine(value as Color, cornerRadius, cornerRadius2, padding, StrokeCap.Round)
                val startX = cornerRadius.x
                val endX = cornerRadius2.x
                val startX2 = cornerRadius.x
                // Progress is measured from the start end toward the other end. With width 200 and
                // fraction 0.75, the point is at x 150 left-to-right, and at x 200 + (0 - 200) *
                // 0.75 = 50 right-to-left.
                val progressX = (endX - startX2) * fraction
                val point = Offset(startX + progressX, scope.center.y)
                // The brush segment runs from the progress point to the far end, so it covers the
                // part of the track beyond the current value.
                scope.drawLine(extra as Brush, point, cornerRadius2, padding, StrokeCap.Round)
            }
            else -> {
                val placementScope = arg as Placeable.PlacementScope
                val alignment: Alignment = (target as j0.j_2).b
                val placeable = extra as Placeable
                val size = IntSize(placeable.width, placeable.height)
                // The alignment is always resolved left-to-right, whatever the actual layout
                // direction.
                val layoutDirection = LayoutDirection.Ltr
                with(placementScope) {
                    // Places the child at the offset the alignment gives for its own size inside
                    // the stored space size.
                    placeable.place(alignment.align(size, value as IntSize, layoutDirection))
                }
            }
        }
    }
}
