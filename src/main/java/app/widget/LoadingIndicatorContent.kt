/*
 * Shows a centred circular progress indicator on a full-size box filled with the given colour.
 */
package app.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.appwidget.CircularProgressIndicator
import androidx.glance.appwidget.cornerRadius
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.fillMaxSize
import androidx.glance.unit.ColorProvider

@Composable
internal fun LoadingIndicatorContent(color: ColorProvider, radius: Dp) {
    // Corners use 1.5dp less than the given radius, so a 16dp radius gives 14.5dp corners.
    Box(
        modifier = GlanceModifier.fillMaxSize().background(color).cornerRadius(radius - 1.5.dp),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator()
    }
}
