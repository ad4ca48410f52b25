/*
 * Composes an AnimatedVisibility body that shows a game's release date and an optional subtitle,
 * indented so the row follows the scroll position within its item's range. It reads the item's
 * pixel range from items and writes the row's measured width into offsets under the same index.
 * The next composition uses that width to stop the indent before the row passes the range end.
 * Both maps and scrollState are shared state, so they must use matching index keys.
 */
package app.games.detail

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.unit.dp
import game.detail.ReleaseDateState
import components.pxToDp
import cz.bramenex.prilazo.feature.games.model.ReleaseAccuracy
import cz.bramenex.prilazo.feature.games.model.ReleaseDate
import app.ui.compose2.AppColorsLocal
import app.ui.compose2.AppDimens
import app.ui.compose2.AppTypographyLocal
import app.date.RelativeDates
import utils.formatReleaseDate
import kotlin.jvm.internal.Lambda

class ReleaseDateVisibilityContent(
    val game: ReleaseDateState,
    val hideEmptyDate: Boolean,
    val items: SnapshotStateMap<Int, IntRange>,
    val index: Int,
    val offsets: SnapshotStateMap<Int, Int>,
    val scrollState: ScrollState,
    val highlighted: Boolean,
    val modifier: Modifier,
    val showSubtitle: Boolean,
    val subtitle: String?,
) : Lambda<Unit>(3),
    Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    /**
     * The scope, composer and changed arguments are not read.
     */
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope, composer: Composer, changed: Int) {
        var target: ReleaseDate? = game.releaseDate
        val hide = hideEmptyDate
        // The date is kept only when releaseDate exists and either carries a date or hideEmptyDate
        // is false; otherwise target becomes null.
        if (target != null && (target.date != null || !hide)) {
            target = target
        } else {
            target = null
        }
        Column {
            val visibleRange = items[index]
            val offset = offsets[index]
            // Start padding follows the scroll position within the item's range.
            var top = 0.dp
            // With range 100..500 and width 150: scroll 200 gives 100px, scroll 400 (past 350)
            // stays at 250px, and scroll below 100 gives 0. A missing range or width also gives 0.
            if (visibleRange != null && offset != null) {
                val rangeStart = visibleRange.first
                val rangeEnd = visibleRange.last
                val position = scrollState.value
                if (rangeStart <= position && position <= rangeEnd - offset) {
                    top = pxToDp(scrollState.value - rangeStart)
                } else if (scrollState.value > rangeEnd - offset) {
                    top = pxToDp(rangeEnd - rangeStart - offset)
                }
            }
            Row(
                modifier = Modifier.padding(start = top).onSizeChanged { offsets[index] = it.width },
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // When target is null and hide is true, a ReleaseDate at RelativeDates.epoch with
                // Exact accuracy is formatted instead. When hide is false, nothing is formatted
                // and the text is empty.
                val rendered = target ?: ReleaseDate(
                    RelativeDates.epoch,
                    ReleaseAccuracy.Exact,
                ).takeIf { hide }
                // Formatting uses only the first entry of the current locale list.
                val formatted = rendered?.let { formatReleaseDate(it, LocaleList.current[0].platformLocale) }
                val textColor = if (!highlighted) AppColorsLocal.current.subtitle else Color.Unspecified
                Text(
                    text = formatted.orEmpty(),
                    modifier = if (target == null) modifier else Modifier,
                    color = textColor,
                    style = AppTypographyLocal.current.titleMedium,
                )
                if (showSubtitle) {
                    subtitle?.let {
                        // The gap appears only when a date string was produced, so a lone subtitle
                        // starts flush.
                        if (formatted != null) {
                            Spacer(modifier = Modifier.width(AppDimens.small))
                        }
                        Text(
                            text = it,
                            modifier = if (!highlighted) Modifier else modifier,
                            color = if (highlighted) Color.Unspecified else AppColorsLocal.current.subtitle.copy(alpha = 0.5f),
                            style = AppTypographyLocal.current.labelMedium,
                        )
                    }
                }
            }
            Spacer(modifier = Modifier.height(AppDimens.large))
        }
    }
}
