/*
 * Calls gameCard with the stored id, date, accuracy and title, passing the stored log with its
 * lowest bit set, so a log of 0 becomes 1 before Z.
 */
package app.widget

import cz.bramenex.prilazo.feature.games.model.ReleaseAccuracy
import java.util.Date

class GameCardRetryContent(
    val owner: GameCalendarWidgetSupport,
    val gameId: Long,
    val releaseDate: Date,
    val accuracy: ReleaseAccuracy,
    val title: String,
    val log: Int,
) : (J0.p_2, Int) -> Unit {
    override fun invoke(
        composer: J0.p_2,
        changed: Int,
    ) {
        GameCalendarWidgetSupport.gameCard(
            owner,
            gameId,
            releaseDate,
            accuracy,
            title,
            composer,
            J0.d_2.Z(log or 1),
        )
    }
}
