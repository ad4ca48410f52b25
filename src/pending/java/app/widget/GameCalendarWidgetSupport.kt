package app.widget

import P2.J0_2
import P2.Q_2
import android.content.Context
import app.columns.ReleaseDateRecomposeLambda
import app.content.WidgetContentLambda
import app.dates.ReleaseDateLambda
import app.errors.UnexpectedResumeException
import app.palette.ThemeRepository
import app.recompose.TitleRecomposeLambda
import app.ui.compose2.AppDimens
import app.titles.TitleContentLambda
import cz.bramenex.prilazo.feature.games.model.ReleaseAccuracy
import cz.bramenex.prilazo.feature.games.model.ReleaseDate
import java.util.Date
import app.util.B6_2
import app.util.C0_2
import app.util.f7_2
import app.util.h7_2
import app.ui.B2
import app.ui.C2_2
import app.ui.D2_2
import app.ui.F2_2

class GameCalendarWidgetSupport : Q_2() {
    @JvmField
    val provider: J0_2 = J0_2.a

    /**
     * Returns the same J0_2.a instance on every call.
     */
    override fun b(): J0_2 = provider

    override suspend fun c() {
        val content = R0.a_2(WidgetContentLambda(this, 13), true, 1265961784)
        // Hands the content over to the widget host; this call never returns normally.
        h7_2.b(content)
        // Reaching this line means h7_2.b returned, and that is treated as an error.
        throw UnexpectedResumeException(0)
    }

    companion object {
        @JvmField
        val GAME_ID_KEY = O2.c_2("gameId")

        /**
         * In the cache coroutines, keys from C0_2.b are written with Long values and keys from
         * C0_2.c with String values.
         */
        @JvmField
        val GAME_ID_PREF_KEY = C0_2.b("game_id")

        @JvmField
        val RELEASE_DATE_KEY = C0_2.b("release_date")

        @JvmField
        val COVER_URL_KEY = C0_2.c("cover_url")

        @JvmField
        val RELEASE_ACCURACY_KEY = C0_2.c("release_accuracy")

        @JvmStatic
        fun titleBox(
            owner: GameCalendarWidgetSupport,
            title: String,
            modifier: N2.q_2,
            composer: J0.p_2,
            changed: Int,
        ) {
            composer.T(1440402515)
            // Each argument's change bit is worked out only when the caller left it unset. The box
            // is skipped only when none of them changed and the composer allows it.
            var dirty = changed
            if ((changed and 0xe) == 0) {
                dirty = (if (composer.f(title)) 4 else 2) or changed
            }
            if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composer.f(modifier)) 32 else 16)
            }
            if ((changed and 0x380) == 0) {
                dirty = dirty or (if (composer.f(owner)) 256 else 128)
            }
            if ((dirty and 0x2db) == 146 && composer.x()) {
                composer.K()
            } else {
                B2.a(
                    modifier,
                    null,
                    R0.b_2.b(composer, -1243116875, TitleContentLambda(owner, 18, title)),
                    composer,
                    ((dirty shr 3) and 0xe) or 0x180,
                    2,
                )
            }
            // Registers a restart that re-runs titleBox with the same arguments and the original
            // changed flags.
            val scope = composer.r()
            if (scope != null) {
                scope.d = TitleRecomposeLambda(owner, title, modifier, changed, 20)
            }
        }

        @JvmStatic
        fun releaseDateColumn(
            owner: GameCalendarWidgetSupport,
            date: Date,
            accuracy: ReleaseAccuracy,
            modifier: N2.q_2?,
            composer: J0.p_2,
            changed: Int,
            defaults: Int,
        ) {
            composer.T(-1886084490)
            var columnModifier: N2.q_2? = modifier
            // Defaults bit 4 means the caller left modifier unset, so N2.o_2.a is used in its
            // place.
            if ((defaults and 4) != 0) {
                columnModifier = N2.o_2.a
            }
            val releaseDate = ReleaseDate(date, accuracy)
            C2_2.a(
                columnModifier,
                1,
                0,
                R0.b_2.b(composer, 39898048, ReleaseDateLambda(releaseDate, 17, owner)),
                composer,
                ((changed shr 6) and 0xe) or 0xc00,
                4,
            )
            val scope = composer.r()
            if (scope != null) {
                // The restart captures the resolved modifier, so a default is not chosen again.
                scope.d = ReleaseDateRecomposeLambda(owner, date, accuracy, columnModifier, changed, defaults, 1)
            }
        }

        @JvmStatic
        fun gameCard(
            owner: GameCalendarWidgetSupport,
            gameId: Long,
            releaseDate: Date,
            accuracy: ReleaseAccuracy,
            title: String,
            composer: J0.p_2,
            dirty: Int,
        ) {
            composer.T(-1861298557)
            val merged = F2_2.b(f7_2.a(N2.o_2.a, AppDimens.cornerRadius))
            // If the resource lookup fails, resolveColor falls back to a palette color.
            val background = resolveColor(2131100303, composer)
            B2.a(
                D2_2.h(B6_2.c(merged, a3.h_2(background)), 16),
                null,
                R0.b_2.b(composer, 1290178789, GameCardContent(owner, gameId, title, releaseDate, accuracy)),
                composer,
                0x180,
                2,
            )
            val scope = composer.r()
            if (scope != null) {
                scope.d = GameCardRetryContent(owner, gameId, releaseDate, accuracy, title, dirty)
            }
        }

        @JvmStatic
        fun resolveColor(
            resId: Int,
            composer: J0.p_2,
        ): Long {
            composer.S(-1709827192)
            // Any failure while reading the context or the resource gives a palette color instead
            // of throwing.
            val color = runCatching {
                val context = composer.k(N2.k_2.b) as Context
                c1.v_2(c1.M_2.c(g2.d_2.b(context, resId).defaultColor))
            }.getOrElse {
                // Falls back to the theme palette when the resource cannot be resolved.
                val palette = ThemeRepository.INSTANCE.palette()
                // Only resId 2131100294 maps to the primary color. Every other id, including the
                // one gameCard passes, gives the secondary color.
                c1.v_2(if (resId == 2131100294) palette.primaryColor else palette.secondaryColor)
            }
            composer.p(false)
            return color.a
        }
    }
}
