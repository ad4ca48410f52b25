/*
 * Puts unrelated platform services behind one class that implements many interfaces, so one
 * instance can supply typefaces, SQLite open helpers, media data sources, clocks, font version
 * choices and task continuations. Most members return fixed answers. Only getFlag depends on
 * platformKind, which picks the stored value it reads. loadMonthlyGames is separate: it reads
 * favourite games from GamesRepository and keeps those with an exact release date inside a window
 * around the current month. It then hands their ids to the calendar widget state before redrawing
 * the widget. Both typeface getters go through the companion's createTypeface.
 */
package app.platform

import android.content.Context
import android.graphics.Typeface
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import androidx.camera.camera2.internal.compat.quirk.UseTorchAsFlashQuirk
import app.date.RelativeDates
import app.storage.GamesRepository
import app.widget.CalendarContent2
import app.widget.GameIdsUpdater
import appwidget.WidgetId
import camera.Quirks
import clock.Clock
import com.google.android.gms.internal.measurement.V2_2
import com.google.android.gms.internal.measurement.W2_2
import com.google.android.gms.internal.measurement.X2_2
import com.google.android.gms.internal.measurement.Y2_2
import com.google.android.gms.internal.measurement.d4
import com.google.android.gms.internal.measurement.f4_2
import com.google.android.gms.internal.measurement.h3_2
import com.google.android.gms.internal.measurement.j3_2
import common.TaskResults
import common.WidgetStateUpdater
import cz.bramenex.prilazo.feature.games.model.ReleaseAccuracy
import database.OpenHelperCallback
import decoder.InputBuffer
import fonts.FontFamilyName
import fonts.FontStyles
import fonts.TypefaceFactory
import fonts.TypefaceWeight
import framework.FrameworkOpenHelper
import java.io.IOException
import java.nio.ByteBuffer
import java.util.Calendar
import java.util.concurrent.TimeUnit
import media.ByteBufferDataSource
import media.MediaInitializer
import modules.ModuleVersions
import modules.VersionPolicy
import player.MediaFormatHolder
import selection.SelectionResult
import source.SampleReader
import sqlite.OpenHelper
import sqlite.OpenHelperConfig
import sqlite.OpenHelperFactory
import tasks.ResultContinuation
import tasks.TaskHandle
import timing.TimeSource
import values.SuppliedValue
import values.ValueSupplier

// platformKind selects which behaviour the shared implementation provides.
class PlatformFacade(val platformKind: Int) :
    MediaInitializer,
    OpenHelperFactory,
    TypefaceFactory,
    VersionPolicy,
    ValueSupplier,
    Clock,
    TimeSource,
    SampleReader,
    ResultContinuation {

    /**
     * This constructor fixes platformKind at 1, which getFlag handles through its default branch.
     */
    constructor(quirks: Quirks) : this(1) {
        quirks.contains(UseTorchAsFlashQuirk::class.java)
    }

    /**
     * A null family lets createTypeface return Typeface.DEFAULT when the weight is NORMAL and the
     * style matches 0.
     */
    override fun getDefaultTypeface(weight: TypefaceWeight, style: Int): Typeface =
        PlatformFacade.createTypeface(null, weight, style)

    /**
     * Copies the configuration into a FrameworkOpenHelper. The context must be a Context and the
     * callback an OpenHelperCallback, or the casts throw ClassCastException. The name may be null.
     */
    override fun build(configuration: OpenHelperConfig): OpenHelper =
        FrameworkOpenHelper(
            (configuration.context as Context),
            (configuration.name as String?),
            (configuration.callback as OpenHelperCallback),
            configuration.useNoBackupDirectory,
            configuration.allowDataLossOnRecovery
        )

    /**
     * Rebuilds the calendar widget's game list. Favourites with no detail are dropped by
     * mapNotNull. A game is kept only if its first release date is Exact and lies inside the
     * window, with both ends included.
     */
    suspend fun loadMonthlyGames(
        widgetId: WidgetId,
        widget: CalendarContent2,
        context: Context,
    ) {
        val repo = GamesRepository(context)
        // The window starts at the 1st of this month moved back six days. For any day in March of
        // a non-leap year, that gives 23 February. The result is then passed to
        // RelativeDates.clearTimeOfDay.
        val startCalendar =
            Calendar.getInstance().apply {
                set(Calendar.DAY_OF_MONTH, 1)
                add(Calendar.DAY_OF_MONTH, -6)
                RelativeDates.clearTimeOfDay(this)
            }
        val startTimeMillis = startCalendar.timeInMillis

        // The window ends at the 1st of next month plus five days, so for any day in March it ends
        // on 6 April.
        val endCalendar =
            Calendar.getInstance().apply {
                set(Calendar.DAY_OF_MONTH, 1)
                add(Calendar.MONTH, 1)
                add(Calendar.DAY_OF_MONTH, 5)
                RelativeDates.clearTimeOfDay(this)
            }
        val endTimeMillis = endCalendar.timeInMillis
        // Calendar months are zero-based, so March is stored as 2.
        val currentMonth = Calendar.getInstance().get(Calendar.MONTH)
        val list =
            repo
                .getAllFavoriteIds()
                .mapNotNull { gameId ->
                    repo.getGameDetail(gameId)
                }.filter { game ->
                    val date =
                        game.firstReleaseDate.date
                            ?.time
                    // Only dates marked Exact count, and a null date is excluded before the range
                    // check.
                    game.firstReleaseDate.releaseAccuracy ==
                            ReleaseAccuracy.Exact && date != null && date in startTimeMillis..endTimeMillis
                }

        GameIdsUpdater(
            ids = list,
            month = currentMonth,
            context = context,
            resolver = null,
        ).apply {
            // WidgetStateUpdater.update receives the new ids before widget.update is called for
            // the same widgetId.
            WidgetStateUpdater.update(context, widgetId, this)
        }

        widget.update(context, widgetId)
    }

    override fun isAvailable(): Boolean = true

    /**
     * Returns wall-clock time. For measuring intervals, currentMicros reads the monotonic nanoTime
     * instead.
     */
    override fun nowMillis(): Long = System.currentTimeMillis()

    /**
     * Builds a sans-serif typeface with the requested weight and style.
     */
    override fun getNamedTypeface(
        family: FontFamilyName,
        weight: TypefaceWeight,
        style: Int,
    ): Typeface = PlatformFacade.createTypeface("sans-serif", weight, style)

    /**
     * Every call sets buffer.flags to 4 and returns -4, whatever holder and read flags are passed.
     */
    override fun getErrorCode(
        formatHolder: MediaFormatHolder,
        buffer: InputBuffer,
        readFlags: Int,
    ): Int {
        buffer.flags = 4
        return -4
    }

    /**
     * The source must be a ByteBuffer, or the cast throws ClassCastException. It is wrapped in
     * ByteBufferDataSource, and any IOException from setDataSource is passed on to the caller.
     */
    @Throws(IOException::class)
    override fun setExtractorSource(
        media: MediaExtractor,
        source: Any,
    ) {
        media.setDataSource(ByteBufferDataSource(source as ByteBuffer))
    }

    /**
     * Returns a value chosen by platformKind. Kind 12 gives a new SuppliedValue, and 15, 16 and 21
     * give a Boolean. Kinds 17 and 18 give a Long, and 19 gives an Int. Kind 20 and every other
     * kind give a nullable String. Each cast throws if the stored value has a different type.
     */
    override fun getFlag(): Any? =
        when (platformKind) {
            12 -> SuppliedValue()
            15 -> {
                h3_2.X.get()
                j3_2.c.a() as Boolean
            }
            16 -> {
                V2_2.X.get()
                X2_2.a.a() as Boolean
            }
            17 -> {
                W2_2.X.get()
                Y2_2.d0.a() as Long
            }
            18 -> {
                W2_2.X.get()
                Y2_2.y.a() as Long
            }
            // toInt keeps only the low 32 bits, so a Long outside the Int range wraps around.
            19 -> {
                W2_2.X.get()
                (Y2_2.q.a() as Long).toInt()
            }
            20 -> {
                W2_2.X.get()
                Y2_2.A.a() as String?
            }
            21 -> {
                d4.X.get()
                f4_2.b.a() as Boolean
            }
            else -> {
                W2_2.X.get()
                Y2_2.E.a() as String?
            }
        }

    /**
     * Has the same ByteBuffer requirement as setExtractorSource, applied to a
     * MediaMetadataRetriever.
     */
    override fun setRetrieverSource(
        retrieverSource: MediaMetadataRetriever,
        source: Any,
    ) {
        retrieverSource.setDataSource(ByteBufferDataSource(source as ByteBuffer))
    }

    /**
     * Whatever result is passed, this returns a task already completed with true.
     */
    override fun toBooleanResult(result: Void?): TaskHandle<Boolean> =
        TaskResults.forResult(true)

    override fun release() = Unit

    /**
     * Skips nothing and reports 0 for any position.
     */
    override fun skipData(positionUs: Long): Int = 0

    /**
     * Reads the local and remote versions of moduleId and records which one should be used.
     */
    override fun getFontStatus(
        context: Context,
        moduleId: String,
        versions: ModuleVersions,
    ): SelectionResult {
        val fontQuery = SelectionResult()
        fontQuery.localVersion = versions.localVersion(context, moduleId)
        if (fontQuery.localVersion != 0) {
            // The remote query gets false when a local version exists, and true when the local
            // version is 0.
            fontQuery.remoteVersion = versions.remoteVersion(context, moduleId, false)
        } else {
            fontQuery.remoteVersion = versions.remoteVersion(context, moduleId, true)
        }
        // 0: nothing available, -1: use the local version, 1: use the remote version.
        fontQuery.selection =
            if (fontQuery.localVersion == 0 && fontQuery.remoteVersion == 0) {
                0
            } else if (fontQuery.localVersion >= fontQuery.remoteVersion) {
                -1
            } else {
                1
            }
        // Worked examples: local 3 and remote 5 gives 1. Local 5 and remote 5 gives -1, because
        // ties favour local. Local 0 and remote 0 gives 0. Local 4 and remote 0 gives -1.
        return fontQuery
    }

    companion object {
        /**
         * Returns the shared Typeface.DEFAULT only when there is no family, the style matches 0
         * and the weight is NORMAL. Otherwise it starts from the named family, or from DEFAULT
         * when the family is null, then applies the numeric weight. The result is italic when the
         * style matches 1.
         */
        @JvmStatic
        fun createTypeface(
            family: String?,
            weight: TypefaceWeight,
            style: Int,
        ): Typeface =
            if (family.isNullOrEmpty() && FontStyles.isSame(style, 0) && weight == TypefaceWeight.NORMAL) {
                Typeface.DEFAULT
            } else {
                val baseTypeface = if (family != null) Typeface.create(family, 0) else Typeface.DEFAULT
                // This three-argument Typeface.create needs API 28 or later.
                Typeface.create(baseTypeface, weight.weight, FontStyles.isSame(style, 1))
            }

        /**
         * Returns monotonic time in microseconds, truncated from nanoTime. Its origin is
         * arbitrary, so only differences between two readings are meaningful.
         */
        @JvmStatic
        fun currentMicros(): Long = TimeUnit.NANOSECONDS.toMicros(System.nanoTime())
    }
}
