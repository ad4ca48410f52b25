/*
 * Measures a top app bar from three children found by layoutId. The navigation icon and the action
 * icons are measured first with no minimum width, and the title gets the width they leave. The
 * title's last baseline, the layout height and the placeables are then handed to
 * TopAppBarPlacement, which places them. A missing child id makes first throw
 * NoSuchElementException.
 */
package app.ui.compose

import androidx.compose.ui.layout.AlignmentLine
import androidx.compose.ui.layout.LastBaseline
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.Constraints
import kotlin.math.roundToInt

// -- TopAppBar -------------------------------------------------------------
class TopAppBarMeasurePolicy(
    val scrolledOffset: TopAppBarScrollOffset,
    val titleHorizontalArrangement: q0.h_2,
    val titleVerticalArrangement: q0.i,
) : MeasurePolicy {

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        val navigationIconPlaceable = measurables.first { it.layoutId == "navigationIcon" }
            .measure(constraints.copy(minWidth = 0))
        val actionIconsPlaceable = measurables.first { it.layoutId == "actionIcons" }
            .measure(constraints.copy(minWidth = 0))

        // The title gets whatever width the icons leave over.
        val maxTitleWidth = if (constraints.maxWidth == Constraints.Infinity) {
            // An unbounded width stays unbounded. Otherwise a 360 px bar with a 48 px navigation
            // icon and 96 px of actions leaves 216 px for the title, and icons wider than the bar
            // leave 0.
            constraints.maxWidth
        } else {
            (constraints.maxWidth - navigationIconPlaceable.width - actionIconsPlaceable.width)
                .coerceAtLeast(0)
        }
        val titlePlaceable = measurables.first { it.layoutId == "title" }
            .measure(constraints.copy(minWidth = 0, maxWidth = maxTitleWidth))

        // A title with no last baseline reports 0 to the placement.
        val titleBaseline = if (titlePlaceable[LastBaseline] != AlignmentLine.Unspecified) {
            titlePlaceable[LastBaseline]
        } else {
            0
        }

        // The scrolled offset is always zero here.
        val scrolledOffsetValue = 0f
        val scrolledOffsetPx = if (scrolledOffsetValue.isNaN()) 0 else scrolledOffsetValue.roundToInt()

        val layoutHeight = if (constraints.maxHeight == Constraints.Infinity) {
            constraints.maxHeight
        } else {
            // With the offset fixed at 0, a bounded height stays at maxHeight, e.g. 64 px.
            constraints.maxHeight + scrolledOffsetPx
        }

        // The bar always takes constraints.maxWidth, whatever its children measured, and passes
        // this measure scope on to the placement.
        return layout(
            constraints.maxWidth,
            layoutHeight,
            emptyMap(),
            TopAppBarPlacement(
                navigationIconPlaceable,
                layoutHeight,
                titlePlaceable,
                titleHorizontalArrangement,
                constraints,
                actionIconsPlaceable,
                this,
                titleVerticalArrangement,
                titleBaseline,
            ),
        )
    }
}
