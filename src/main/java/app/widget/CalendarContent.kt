/*
 * Draws the calendar widget's outer frame: a full-size box with the widget background colour,
 * rounded corners from the horizontal padding dimension and 8dp inner padding, holding a column
 * into which the widget's MonthGrid renders the date-to-games map.
 */
package app.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.appwidget.cornerRadius
import androidx.glance.background
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.padding
import app.ui.theme.Dimens
import cz.bramenex.prilazo.R
import java.util.Calendar

@Composable
internal fun CalendarContent(widget: ReleaseCalendarWidget, releasesByDate: Map<Calendar, List<WidgetGame>>) {
    Box(
        modifier = GlanceModifier
            .cornerRadius(Dimens.horizontalPadding)
            .fillMaxSize()
            .background(R.color.widget_background)
            .padding(8.dp)
    ) {
        Column {
            widget.MonthGrid(releasesByDate)
        }
    }
}
