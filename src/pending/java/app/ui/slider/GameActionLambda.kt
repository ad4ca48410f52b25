/*
 * Packs the arguments of one of three composable calls into a single object with untyped slots, so
 * the call can be replayed later by invoking it. Each public constructor fixes `kind` and places
 * its arguments in `first` to `fourth`, `number` and the two flags. `invoke` reads the same slots
 * back and casts them to the types that constructor stored. A constructor's slot layout and its
 * branch in `invoke` must change together, or the casts fail at runtime.
 */
package app.ui.slider

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.settings.ThemeColor
import app.settings.ThemeMode
import app.ui.common.GameItem
import app.ui.components.GameCard
import app.ui.theme.AppTheme
import cz.bramenex.prilazo.feature.games.model.Game

/**
 * Re-runs one of three composables with the captured arguments; [kind] selects which one.
 */
class GameActionLambda private constructor(
    private val kind: Int,
    private val number: Int,
    private val first: Any?,
    private val second: Any?,
    private val flag: Boolean,
    private val secondFlag: Boolean,
    private val third: Any?,
    private val fourth: Any?
) {

    /**
     * For kind 0, `iconId` goes to `number`, `label` and `text` to `first` and `second`, `onClick`
     * to `third` and `modifier` to `fourth`.
     */
    constructor(
        iconId: Int,
        label: String?,
        text: String,
        enabled: Boolean,
        highlighted: Boolean,
        onClick: () -> Unit,
        modifier: Modifier
    ) : this(0, iconId, label, text, enabled, highlighted, onClick, modifier)

    /**
     * Kind 1 leaves `number` at 0 and stores `themeColor` in `second`, even though it is the
     * fourth parameter here.
     */
    constructor(
        themeMode: ThemeMode,
        flag: Boolean,
        secondFlag: Boolean,
        themeColor: ThemeColor,
        context: Context,
        content: @Composable () -> Unit
    ) : this(1, 0, themeMode, themeColor, flag, secondFlag, context, content)

    /**
     * Kind 2 stores `onClick` in `second` and `onSecondaryClick` in `third`. `GameItem` receives
     * them in that order, with the modifier taken from `fourth`.
     */
    constructor(
        game: Game,
        modifier: Modifier,
        onClick: (Game) -> Unit,
        onSecondaryClick: (Game) -> Unit,
        flag: Boolean,
        secondFlag: Boolean
    ) : this(2, 0, game, onClick, flag, secondFlag, onSecondaryClick, modifier)

    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> GameCard(
                number,
                first as String?,
                second as String,
                flag,
                secondFlag,
                third as () -> Unit,
                fourth as Modifier
            )
            1 -> AppTheme(
                first as ThemeMode,
                flag,
                secondFlag,
                second as ThemeColor,
                third as Context,
                fourth as @Composable () -> Unit
            )
            else -> GameItem(
                first as Game,
                fourth as Modifier,
                second as (Game) -> Unit,
                third as (Game) -> Unit,
                flag,
                secondFlag
            )
        }
    }
}
