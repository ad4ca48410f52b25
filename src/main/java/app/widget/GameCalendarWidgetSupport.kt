package app.widget

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
import androidx.glance.action.ActionParameters
import androidx.glance.action.actionParametersOf
import androidx.glance.action.actionStartActivity
import androidx.glance.action.clickable
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.SizeMode
import androidx.glance.appwidget.cornerRadius
import androidx.glance.appwidget.provideContent
import androidx.glance.background
import androidx.glance.currentState
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.padding
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import cz.bramenex.prilazo.R
import cz.bramenex.prilazo.feature.games.model.ReleaseAccuracy
import cz.bramenex.prilazo.feature.games.model.ReleaseDate
import java.text.DateFormat
import java.util.Date

class GameCalendarWidgetSupport : GlanceAppWidget() {
    @JvmField
    val provider: SizeMode = SizeMode.Exact

    /**
     * Returns the same SizeMode.Exact instance on every call.
     */
    override val sizeMode: SizeMode get() = provider

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        // Hands the content over to the widget host; this call never returns normally.
        provideContent { Content() }
        // Reaching this line means provideContent returned, and that is treated as an error.
        @Suppress("UNREACHABLE_CODE")
        throw IllegalStateException("provideContent returned")
    }

    /** The chosen game's card, or a hint while no game is stored in the widget's state. */
    @Composable
    private fun Content() {
        val state = currentState<Preferences>()
        val gameId = state[GAME_ID_PREF_KEY]
        if (gameId == null) {
            Box(GlanceModifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Text(LocalContext.current.getString(R.string.widget_no_game))
            }
            return
        }
        val accuracy = state[RELEASE_ACCURACY_KEY]
            ?.let { name -> ReleaseAccuracy.entries.firstOrNull { it.name == name } }
            ?: ReleaseAccuracy.TBD
        gameCard(this, gameId, Date(state[RELEASE_DATE_KEY] ?: 0L), accuracy, state[TITLE_KEY].orEmpty())
    }

    companion object {
        @JvmField
        val GAME_ID_KEY = ActionParameters.Key<Long>("gameId")

        /**
         * In the cache coroutines, keys from longPreferencesKey are written with Long values and
         * keys from stringPreferencesKey with String values.
         */
        @JvmField
        val GAME_ID_PREF_KEY = longPreferencesKey("game_id")

        @JvmField
        val RELEASE_DATE_KEY = longPreferencesKey("release_date")

        @JvmField
        val COVER_URL_KEY = stringPreferencesKey("cover_url")

        @JvmField
        val RELEASE_ACCURACY_KEY = stringPreferencesKey("release_accuracy")

        /** The chosen game's name, shown on the card. */
        @JvmField
        val TITLE_KEY = stringPreferencesKey("title")

        @Composable
        @JvmStatic
        fun titleBox(
            owner: GameCalendarWidgetSupport,
            title: String,
            modifier: GlanceModifier,
        ) {
            Box(modifier) {
                Text(title, maxLines = 2, style = TextStyle(color = ColorProvider(R.color.widget_text)))
            }
        }

        @Composable
        @JvmStatic
        fun releaseDateColumn(
            owner: GameCalendarWidgetSupport,
            date: Date,
            accuracy: ReleaseAccuracy,
            modifier: GlanceModifier? = null,
        ) {
            var columnModifier: GlanceModifier? = modifier
            // A modifier the caller left unset means the plain GlanceModifier.
            if (columnModifier == null) {
                columnModifier = GlanceModifier
            }
            val releaseDate = ReleaseDate(date, accuracy)
            Column(columnModifier, horizontalAlignment = Alignment.Start) {
                Text(formatRelease(releaseDate), style = TextStyle(color = ColorProvider(R.color.widget_text)))
            }
        }

        /** The day for an exact date, the month for Month, else the year, or TBD. */
        private fun formatRelease(releaseDate: ReleaseDate): String {
            val date = releaseDate.date ?: return "TBD"
            return when (releaseDate.releaseAccuracy) {
                ReleaseAccuracy.Exact -> DateFormat.getDateInstance(DateFormat.MEDIUM).format(date)
                ReleaseAccuracy.Month -> java.text.SimpleDateFormat("LLLL yyyy").format(date)
                ReleaseAccuracy.TBD -> "TBD"
                else -> java.text.SimpleDateFormat("yyyy").format(date)
            }
        }

        @Composable
        @JvmStatic
        fun gameCard(
            owner: GameCalendarWidgetSupport,
            gameId: Long,
            releaseDate: Date,
            accuracy: ReleaseAccuracy,
            title: String,
        ) {
            val context = LocalContext.current
            val merged = GlanceModifier.fillMaxSize().cornerRadius(16.dp)
            // If the resource lookup fails, resolveColor falls back to a palette color.
            val background = resolveColor(R.color.widget_card_background)
            // The card opens the app with the game id under GAME_ID_KEY.
            val action = actionStartActivity(
                context.packageManager.getLaunchIntentForPackage(context.packageName)?.component
                    ?: android.content.ComponentName(context, "cz.bramenex.prilazo.app.system.MainActivity"),
                actionParametersOf(GAME_ID_KEY to gameId),
            )
            Box(merged.background(background).padding(16.dp).clickable(action)) {
                Column(GlanceModifier.fillMaxWidth()) {
                    titleBox(owner, title, GlanceModifier.fillMaxWidth())
                    releaseDateColumn(owner, releaseDate, accuracy)
                }
            }
        }

        @Composable
        @JvmStatic
        fun resolveColor(
            resId: Int,
        ): Color {
            // Any failure while reading the context or the resource gives a palette color instead
            // of throwing.
            val context = LocalContext.current
            return runCatching {
                Color(ContextCompat.getColorStateList(context, resId)!!.defaultColor)
            }.getOrElse {
                // Only the primary colour resource maps to the primary color. Every other id,
                // including the one gameCard passes, gives the secondary color.
                Color(ContextCompat.getColor(context, if (resId == R.color.widget_primary) R.color.widget_primary else R.color.widget_secondary))
            }
        }
    }
}
