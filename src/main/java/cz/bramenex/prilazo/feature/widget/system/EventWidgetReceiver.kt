/*
 * Receives app widget lifecycle broadcasts and renders DashboardWidget. It starts the midnight
 * update schedule when the first widget instance is added, and cancels that schedule when the last
 * instance is removed.
 */
package cz.bramenex.prilazo.feature.widget.system

import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetReceiver

import android.content.Context

import app.widget.DashboardWidget

import app.ui.WidgetUpdateScheduler

class EventWidgetReceiver : GlanceAppWidgetReceiver() {
    /**
     * The custom getter builds a new DashboardWidget on every read, so no instance is shared
     * between calls.
     */
    override val glanceAppWidget: GlanceAppWidget get() = DashboardWidget()

    /**
     * The super call runs first, so base enable handling precedes scheduleMidnightUpdate.
     */
    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        WidgetUpdateScheduler.scheduleMidnightUpdate(context)
    }

    override fun onDisabled(context: Context) {
        super.onDisabled(context)
        WidgetUpdateScheduler.cancelMidnightUpdate(context)
    }
}
