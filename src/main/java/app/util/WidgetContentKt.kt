/*
 * Suppressing invisible-reference errors lets these helpers reach Glance internals such as
 * ContentReceiver. provideContent hands a composable to the receiver in the coroutine context, and
 * updateAll re-renders each placed instance of a widget.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.util

import android.content.Context
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.TextView
import androidx.compose.runtime.Composable
import androidx.glance.appwidget.ContentReceiver
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetManager
import kotlin.coroutines.coroutineContext

fun scanParentViews(
    connection: InputConnection?,
    hint: EditorInfo,
    view: TextView
) {
    if (connection != null && hint.hintText == null) {
        // Walks up the view hierarchy without inspecting the ancestors.
        var parent = view.parent
        while (parent is View) {
            parent = parent.parent
        }
    }
}

suspend fun provideContent(content: @Composable () -> Unit): Nothing {
    // Outside a coroutine whose context carries a ContentReceiver, this throws.
    val receiver = coroutineContext[ContentReceiver]
        ?: throw IllegalStateException(
            "provideContent requires a ContentReceiver and should only be called from GlanceAppWidget.provideGlance"
        )
    receiver.provideContent(content)
}

suspend fun GlanceAppWidget.updateAll(context: Context) {
    val manager = GlanceAppWidgetManager(context)
    // The instances are updated one after another, so an exception stops the rest.
    manager.getGlanceIds(javaClass).forEach { update(context, it) }
}
