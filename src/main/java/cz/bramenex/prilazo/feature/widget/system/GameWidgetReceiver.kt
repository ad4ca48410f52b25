/*
 * Glance receiver that draws its widget with GameCalendarWidgetSupport and ties the midnight
 * refresh to widget presence. The refresh is scheduled when the first instance is added and
 * cancelled when the last one is removed.
 */
package cz.bramenex.prilazo.feature.widget.system

import android.content.Context

import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetReceiver

import app.widget.GameCalendarWidgetSupport

import app.ui.cancelMidnightUpdate
import app.ui.scheduleMidnightUpdate

class GameWidgetReceiver : GlanceAppWidgetReceiver() {

    override val glanceAppWidget: GlanceAppWidget
        get() = GameCalendarWidgetSupport()

    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        context.scheduleMidnightUpdate()
    }

    override fun onDisabled(context: Context) {
        super.onDisabled(context)
        context.cancelMidnightUpdate()
    }
}
