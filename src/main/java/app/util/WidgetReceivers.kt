package app.util

import android.content.Context
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.updateAll

/** Redraws every placed instance of the widget. */
suspend fun runReceivers(widget: GlanceAppWidget, context: Context) = widget.updateAll(context)
