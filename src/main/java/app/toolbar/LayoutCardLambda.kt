/*
 * Provides a measure policy that collapses its content when the height is unbounded. Also provides
 * a card body whose transparent text takes up the space of a labelled card without showing
 * anything.
 */
package app.toolbar

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import app.ui.compose2.AppDimens
import app.ui.compose2.cardHorizontalPadding
import app.ui.compose2.cardVerticalPadding
import app.ui.compose.AppTypography

/** Measures the content only when the height is bounded; otherwise it takes no space. */
internal val LAYOUT_POLICY: MeasureScope.(Measurable, Constraints) -> MeasureResult = { measurable, constraints ->
    if (constraints.maxHeight == Constraints.Infinity) {
        // The content is never measured. It reports zero size, and since LAYOUT places nothing, it
        // is not drawn.
        layout(0, 0, emptyMap(), LAYOUT)
    } else {
        // The incoming constraints pass through unchanged, so the content picks its own size
        // within them.
        val placeable = measurable.measure(constraints)
        layout(placeable.width, placeable.height) {
            // The content sits at the origin of a layout exactly its own size, so the parent's
            // alignment decides where it finally appears.
            placeable.place(0, 0)
        }
    }
}

/** Card body holding an invisible placeholder text. */
internal val LayoutCard: @Composable ColumnScope.() -> Unit = {
    val m = Modifier
        .defaultMinSize(minHeight = 32.dp)
        .padding(horizontal = AppDimens.cardHorizontalPadding, vertical = AppDimens.cardVerticalPadding)
    Box(modifier = m, contentAlignment = Alignment.Center) {
        // Ten characters in transparent labelMedium set the card's width and height while leaving
        // it visually empty.
        Text(
            "XXXXXXXXXX",
            color = Color.Transparent,
            style = AppTypography.current.labelMedium
        )
    }
}
