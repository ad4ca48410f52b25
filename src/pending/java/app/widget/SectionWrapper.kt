/*
 * Forwards a size, primary and secondary colours and a modifier unchanged to the widget's
 * ContentBlock.
 */
package app.widget

import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.unit.ColorProvider

@Composable
private fun SectionWrapper(
    widget: ReleaseCalendarWidget,
    size: Float,
    color: ColorProvider,
    secondaryColor: ColorProvider,
    modifier: GlanceModifier
) {
    widget.ContentBlock(size, color, secondaryColor, modifier)
}
