/*
 * Holds two composable blocks for a game release, and invoke picks one by kind, with the composer
 * in its second argument. Both draw the title through GameCalendarWidgetSupport.gameLabel, then a
 * spacer, then the release date with its accuracy through releaseDateText, and both return
 * od.r_2.a. Kind 0 gives the label a modifier built from size. Any other kind checks the screen
 * width first and uses a fixed-width label only when the width exceeds 32 + size + 100.
 */
package app.widget

import cz.bramenex.prilazo.feature.games.model.ReleaseAccuracy
import app.ui.F2_2
import app.ui.G2_2
import app.ui.compose2.AppDimens
import java.util.Date
import kotlin.jvm.internal.Lambda

class ReleaseInfoContent(
    @JvmField val owner: GameCalendarWidgetSupport,
    @JvmField val title: String,
    @JvmField val size: Float,
    @JvmField val releaseDate: Date,
    @JvmField val accuracy: ReleaseAccuracy,
    @JvmField val kind: Int
) : Lambda<Any?>(3), Bd.o_2<Any?, Any?, Any?, Any?> {
    /**
     * p1 and p3 are never read; p2 must be the composer or the cast throws.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = p2 as J0.p_2
                GameCalendarWidgetSupport.gameLabel(owner, title, F2_2.e(size).d(V2.n_2(a3.e_2.a)), composer, 0)
                G2_2.a(F2_2.e(AppDimens.spacing), composer, 0)
                val modifier = F2_2.b(N2.o_2.a)
                val date = releaseDate
                // Kind 0 hands releaseDateText a modifier, while the other branch passes null and
                // a different last argument.
                GameCalendarWidgetSupport.releaseDateText(owner, date, accuracy, modifier, composer, 8, 0)
                return od.r_2.a
            }
            else -> {
                val composer = p2 as J0.p_2
                val itemKey = GameCalendarWidgetSupport.GAME_ID_KEY
                composer.S(31821892)
                // Only a wide enough screen gets a fixed-width label.
                val wide = if (S1.g_2.a((composer.k(N2.k_2.a) as S1.g_2).a).compareTo(32 + size + 100) > 0) 1 else 0
                composer.p(false)
                // With size 40, the threshold is 172: a width of 200 sizes the label with
                // F2_2.d(N2.o_2.a, 40), while a width of 150 falls back to F2_2.c.
                GameCalendarWidgetSupport.gameLabel(
                    owner,
                    title,
                    if (wide != 0) F2_2.d(N2.o_2.a, size) else F2_2.c(V2.n_2(a3.d_2.a)),
                    composer,
                    0
                )
                G2_2.a(F2_2.d(N2.o_2.a, AppDimens.spacing), composer, 0)
                val date = releaseDate
                GameCalendarWidgetSupport.releaseDateText(owner, date, accuracy, null, composer, 8, 4)
                return od.r_2.a
            }
        }
    }
}
