/*
 * Chooses between two layouts by the ratio of the current size's b to its a. Each layout wraps a
 * GameCardBody given a length scaled from the size. GameCardOverlay is then placed over the card
 * with a modifier carrying an action whose parameters hold gameId under GAME_ID_KEY.
 */
package app.widget

import J0.Y0_2
import cz.bramenex.prilazo.feature.games.model.ReleaseAccuracy
import java.util.Date
import app.util.M6_2
import app.ui.B2
import app.ui.C2_2
import app.ui.E2_2
import app.ui.F2_2

class GameCardContent(
    val owner: GameCalendarWidgetSupport,
    val gameId: Long,
    val title: String,
    val upTo: Date,
    val level: ReleaseAccuracy,
) : (J0.p_2, Int) -> Unit {
    override fun invoke(
        composer: J0.p_2,
        changed: Int,
    ) {
        if ((changed and 0xb) == 2 && composer.x()) {
            composer.K()
        } else {
            composer.S(-2143783188)
            val sizeLocal: Y0_2 = N2.k_2.a
            // With b at 300 and a at 150 the ratio is 2.0, so the isWide branch is taken; a ratio
            // of exactly 1.5 takes the other branch.
            val size = (composer.k(sizeLocal) as S1.g_2).a
            // Wide widgets lay the card out in a row, the others in a column.
            val isWide = S1.g_2.b(size) / S1.g_2.a(size) > 1.5
            composer.p(false)
            val date = upTo
            val modifier = N2.o_2.a

            if (isWide) {
                // Each branch opens with its own key in S and closes with p(false); keep these
                // paired when editing either branch.
                composer.S(-1716655353)
                // An a of 150 gives (150 - 32) * 0.75 = 88.5.
                val width = (S1.g_2.a((composer.k(sizeLocal) as S1.g_2).a) - 32) * 0.75f
                E2_2.a(
                    F2_2.b(modifier),
                    0,
                    0,
                    R0.b_2.b(composer, -1442491932, GameCardBody(owner, title, width, date, level, 0)),
                    composer,
                    3072,
                )
                composer.p(false)
            } else {
                composer.S(-1716654691)
                // A b of 200 gives (200 - 32) * 1.3333334 = 224.
                val height = (S1.g_2.b((composer.k(sizeLocal) as S1.g_2).a) - 32) * 1.3333334f
                C2_2.a(
                    F2_2.b(modifier),
                    1,
                    0,
                    R0.b_2.b(composer, -988670081, GameCardBody(owner, title, height, date, level, 1)),
                    composer,
                    3072,
                    4,
                )
                composer.p(false)
            }

            val parameters = M6_2.b(*arrayOf(O2.d_2(GameCalendarWidgetSupport.GAME_ID_KEY, gameId)))
            val action = O2.g_2(parameters)
            B2.a(
                F2_2.b(modifier).d(O2.b_2(action)),
                null,
                GameCardOverlay.content,
                composer,
                0x180,
                2,
            )
        }
    }
}
