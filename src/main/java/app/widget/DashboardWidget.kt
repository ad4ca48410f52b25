/*
 * Renders a home-screen widget that counts down to the next upcoming event. provideGlance loads
 * events once through the repository resolved from Koin and keeps the earliest one whose start is
 * still ahead. It hands that event to Content, which draws either a placeholder message or a
 * clickable card with the name, the formatted start and a live countdown. The countdown is a
 * platform Chronometer inside RemoteViews, so it keeps ticking between recompositions. The
 * companion helpers draw icons, dates and a gradient preview card, and the card lambdas in this
 * package also call them statically.
 */
package app.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.os.SystemClock
import android.widget.RemoteViews
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.action.ActionParameters
import androidx.glance.action.actionParametersOf
import androidx.glance.action.actionStartActivity
import androidx.glance.action.clickable
import androidx.glance.appwidget.AndroidRemoteViews
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.SizeMode
import androidx.glance.appwidget.cornerRadius
import androidx.glance.appwidget.provideContent
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.ContentScale
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.padding
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import app.event.Event
import app.event.EventRepository
import app.result.SuccessResult
import cz.bramenex.prilazo.R
import org.koin.java.KoinJavaComponent
import java.text.DateFormat
import java.time.Instant
import java.util.Date

/** Countdown to the next games event (a Direct, a showcase), over a gradient card. */
class DashboardWidget : GlanceAppWidget() {
    /**
     * Stored as a JVM field and returned by sizeMode; Exact asks Glance to compose for the exact
     * size of each placement rather than for a set of predefined sizes.
     */
    @JvmField
    val stateFactory: SizeMode = SizeMode.Exact

    override val sizeMode: SizeMode get() = stateFactory

    /**
     * The event is looked up once, before provideContent, so the card's text stays fixed for this
     * session and only the chronometer moves on its own; provideContent never returns, hence the
     * Nothing return type.
     */
    override suspend fun provideGlance(context: Context, id: GlanceId): Nothing {
        val event = nextEvent()
        provideContent { Content(event) }
    }

    /** The earliest event that has not started yet, or null when none is known or loading fails. */
    private suspend fun nextEvent(): Event? {
        // Any exception from resolving the repository or from loading collapses to null here, and
        // a result that is not a SuccessResult becomes null at the cast below, so both cases end
        // in the placeholder card.
        val result = runCatching {
            KoinJavaComponent.get<EventRepository>(EventRepository::class.java).loadEvents(false)
        }.getOrNull()
        // Only events strictly after this instant count, so one starting exactly now is dropped;
        // among events sharing the earliest start, minByOrNull keeps the first in list order, and
        // an empty list yields null.
        val now = Date()
        return (result as? SuccessResult)?.value
            ?.filter { it.startTime.after(now) }
            ?.minByOrNull { it.startTime }
    }

    @Composable
    private fun Content(event: Event?) {
        val context = LocalContext.current
        // One card modifier serves both branches, so the placeholder and the event card share
        // size, corner radius, background and padding.
        val card = GlanceModifier.fillMaxSize().cornerRadius(16.dp).background(R.color.widget_background).padding(16.dp)
        if (event == null) {
            Box(card, contentAlignment = Alignment.Center) {
                Text(context.getString(R.string.widget_no_event), style = TextStyle(color = ColorProvider(R.color.widget_text)))
            }
            // The early return keeps the event branch below from running with a null event.
            return
        }
        // The card opens the app on the Events tab: IntentRouter reads dashboardItem as a Tab name.
        val open = actionStartActivity(
            context.packageManager.getLaunchIntentForPackage(context.packageName)?.component
                ?: android.content.ComponentName(context, "cz.bramenex.prilazo.app.system.MainActivity"),
            actionParametersOf(dashboardItemKey to app.dispatch.Tab.Events.name),
        )
        // The column stacks the name, capped at two lines, then the start as date and time, then
        // the countdown.
        Column(card.clickable(open)) {
            Text(
                event.name,
                maxLines = 2,
                style = TextStyle(color = ColorProvider(R.color.widget_text), fontWeight = FontWeight.Bold),
            )
            // This shows the date plus the short time, unlike drawDate, which shows the day only.
            drawDateText(this@DashboardWidget, event.startTime, GlanceModifier)
            drawChronometer(event.startTime, Alignment.CenterStart, GlanceModifier)
        }
    }

    companion object {
        /**
         * Content stores a Tab name under this key when it builds the click action that opens the
         * app.
         */
        @JvmField
        val dashboardItemKey = ActionParameters.Key<String>("dashboardItem")

        @Composable
        @JvmStatic
        fun drawIcon(
            widget: DashboardWidget,
            ic: Int,
            modifier: GlanceModifier,
        ) {
            // The image has no content description, so accessibility services treat it as
            // decorative.
            Box(modifier, contentAlignment = Alignment.Center) {
                Image(ImageProvider(ic), contentDescription = null)
            }
        }

        /** The day of the event. */
        @Composable
        @JvmStatic
        fun drawDate(
            widget: DashboardWidget,
            date: Date,
            modifier: GlanceModifier?,
        ) {
            // Lays out from a fresh GlanceModifier with 8dp padding and centres the date both
            // ways; the text uses the default locale's medium date style.
            val base = GlanceModifier
            Column(base.padding(8.dp), Alignment.CenterVertically, Alignment.CenterHorizontally) {
                Text(
                    DateFormat.getDateInstance(DateFormat.MEDIUM).format(date),
                    style = TextStyle(color = ColorProvider(R.color.widget_text)),
                )
            }
        }

        /** The day and the hour of the event. */
        @Composable
        @JvmStatic
        fun drawDateText(
            widget: DashboardWidget,
            date: Date,
            modifier: GlanceModifier,
        ) {
            // Adds 8dp padding to the caller's modifier and aligns the text bottom-start; the text
            // is the medium date plus short time in the default locale and time zone, in the dim
            // text colour.
            Column(modifier.padding(8.dp), Alignment.Bottom, Alignment.Start) {
                Text(
                    DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(date),
                    style = TextStyle(color = ColorProvider(R.color.widget_text_dim)),
                )
            }
        }

        @Composable
        @JvmStatic
        fun Preview(widget: DashboardWidget) {
            // A fixed sample start makes the preview render the same every time.
            val date = Date.from(Instant.parse("2025-04-02T13:00:00Z"))

            val startColor = Color(872389248).toArgb()
            val endColor = Color(865067516).toArgb()
            // A 100×100 bitmap is enough because the background below stretches it with FillBounds
            // to the card size; the gradient runs along x from 0 to 100, so after stretching it
            // still spans the full width.
            val bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)
            Canvas(bitmap).apply {
                val paint1 = Paint()
                paint1.shader = LinearGradient(
                    0f,
                    0f,
                    100f,
                    0f,
                    startColor,
                    endColor,
                    Shader.TileMode.CLAMP
                )
                val paint2 = Paint()
                paint2.color =
                    Color(4280427042L).toArgb()
                // The solid fill is painted first and the gradient over it, so any transparency in
                // the gradient colours blends with that fill rather than with whatever is behind
                // the widget.
                drawRect(0f, 0f, 100f, 100f, paint2)
                drawRect(0f, 0f, 100f, 100f, paint1)
            }
            val rounded = GlanceModifier.fillMaxSize().cornerRadius(16.dp)
            val imageProvider = ImageProvider(bitmap)
            // Unlike Content, the preview shows the day only, through drawDate, and has no click
            // action.
            Box(rounded.background(imageProvider, ContentScale.FillBounds).padding(16.dp)) {
                Column {
                    drawDate(widget, date, null)
                    widget.drawChronometer(date, Alignment.CenterStart, GlanceModifier)
                }
            }
        }
    }

    /** Counts down to date in the platform Chronometer of the widget_chronometer layout. */
    @Composable
    fun drawChronometer(
        date: Date,
        scope: Alignment?,
        modifier: GlanceModifier,
    ) {
        // A Chronometer base lives on the elapsed-realtime clock, not wall time, so the event's
        // distance from now is carried over. For example, with an event 90,000 ms ahead and
        // elapsedRealtime at 5,000,000, the base is 5,090,000. An event already past gives a base
        // in the past.
        val currentTimeMillis = System.currentTimeMillis()
        val time = date.time
        val packageName = LocalContext.current.packageName
        val views = RemoteViews(packageName, R.layout.widget_chronometer)
        // The last argument starts the chronometer, so it updates itself without the widget
        // recomposing; a null format keeps the default display.
        views.setChronometer(
            R.id.widget_chronometer,
            SystemClock.elapsedRealtime() + (time - currentTimeMillis),
            null,
            true
        )
        // A null scope falls back to top-start alignment, and fillMaxWidth is added to whatever
        // modifier the caller passes.
        Box(
            modifier.fillMaxWidth(),
            scope ?: Alignment.TopStart,
        ) {
            AndroidRemoteViews(views)
        }
    }
}
