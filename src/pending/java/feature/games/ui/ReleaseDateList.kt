/*
 * Draws a game's regional release dates as a horizontally scrolling row inside a card, with one
 * column per release entry. GameReleaseDatesCard only wraps ReleaseDateRows in a Card, and
 * ReleaseDateRows decides what each column shows from the isLoading flag, the region feature
 * switch and the entry's own date and regions. While it lays out, it records each column's width
 * and each date label's height into per-call state maps keyed by item index. The enclosing
 * abstract class separately declares drag-handling callbacks for Android views, which subclasses
 * must implement.
 */
package feature.games.ui

import android.view.View
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.stringResource
import cz.bramenex.prilazo.feature.games.model.ReleaseDate
import app.games3.GameDetail
import features.RegionsFeature
import format.formatReleaseDate
import placeholder.PlaceholderText
import release.RegionalRelease
import shimmer.Shimmer
import shimmer.shimmer
import theme.AppShapes
import theme.Dimens
import theme.LocalAppColors

abstract class ReleaseDateList {

    abstract fun clampHorizontal(child: View, left: Int): Int

    abstract fun clampVertical(child: View, top: Int): Int

    /**
     * Defaults to 0 for both axes, so subclasses that don't override these report no drag range.
     */
    open fun getHorizontalDragRange(child: View): Int = 0

    open fun getVerticalDragRange(): Int = 0

    open fun onCaptured(child: View, pointerId: Int) {}

    abstract fun onDragStateChanged(state: Int)

    abstract fun onPositionChanged(child: View, left: Int, top: Int)

    abstract fun onReleased(child: View, xVelocity: Float, yVelocity: Float)

    abstract fun tryCapture(child: View, pointerId: Int): Boolean

    companion object {

        @JvmStatic
        @Composable
        fun GameReleaseDatesCard(
            gameDetail: GameDetail,
            releaseDates: List<RegionalRelease>,
            isLoading: Boolean,
            shimmer: Shimmer,
            onMoreClick: (() -> Unit)?,
            modifier: Modifier,
        ) {
            Card(
                modifier = modifier,
                shape = AppShapes.Card,
                elevation = CardDefaults.cardElevation(),
            ) {
                // The card adds only shape and elevation; all loading and placeholder handling
                // happens in ReleaseDateRows.
                ReleaseDateRows(releaseDates, isLoading, shimmer)
            }
        }

        @JvmStatic
        @Composable
        fun ReleaseDateRows(
            items: List<RegionalRelease>,
            isLoading: Boolean,
            shimmer: Shimmer,
        ) {
            val scrollState = rememberScrollState()
            // Both maps are kept across recompositions by remember and are keyed by list index.
            // Stale entries for higher indices stay if the list shrinks.
            val itemWidths = remember { mutableStateMapOf<Int, Int>() }
            val labelHeights = remember { mutableStateMapOf<Int, Int>() }
            // Background is applied before horizontalScroll, so it fills the visible viewport and
            // does not scroll. Padding comes after, so it sits inside the scrolled content.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(LocalAppColors.current.rowBackground, RectangleShape)
                    .horizontalScroll(scrollState)
                    .padding(horizontal = Dimens.horizontalPadding, vertical = Dimens.verticalPadding),
            ) {
                // Region text appears only when the feature is on and the entry either has regions
                // or data is still loading.
                items.forEachIndexed { index, row ->
                    val showRegions = RegionsFeature.isEnabled() &&
                        (!row.regions.isNullOrEmpty() || isLoading)
                    // Spacers go only between items, so three entries get two spacers.
                    if (index != 0) {
                        Spacer(Modifier.width(Dimens.itemSpacing))
                    }
                    Column(
                        modifier = Modifier.onGloballyPositioned { coordinates ->
                            itemWidths[index] = coordinates.size.width
                        },
                    ) {
                        // While loading, a row without a known date shows a placeholder instead
                        val isDateMissing = isLoading && row.releaseDate?.date == null
                        val formattedDate = row.releaseDate?.let { formatReleaseDate(it) }
                        val releaseDate: ReleaseDate? = row.releaseDate
                        // Cases are tried in order. With a null releaseDate while loading,
                        // formattedDate is null and isDateMissing is true, giving the placeholder.
                        // With a null releaseDate when not loading, the third branch gives the
                        // string resource. The result is null only when none of the three branches
                        // match.
                        val label: String? = when {
                            formattedDate != null -> formatReleaseDate(releaseDate)
                            isDateMissing -> PlaceholderText.text(PlaceholderText.Date)
                            releaseDate?.date == null -> stringResource(2131886326)
                            else -> null
                        }
                        // Shared by two Texts below; only the first adds the height-recording
                        // callback on top of it.
                        val dateModifier = Modifier
                            .shimmer(shimmer)
                            .background(LocalAppColors.current.dateBackground, AppShapes.Card)
                        // Shown for any entry with a releaseDate, or for every entry during
                        // loading. A null label then renders as an empty string.
                        AnimatedVisibility(visible = releaseDate != null || isLoading) {
                            Text(
                                text = label.orEmpty(),
                                modifier = dateModifier.onGloballyPositioned { coordinates ->
                                    labelHeights[index] = coordinates.size.height
                                },
                            )
                        }
                        AnimatedVisibility(visible = showRegions) {
                            Text(
                                text = row.regions.orEmpty().joinToString(),
                                modifier = Modifier.shimmer(shimmer),
                            )
                        }
                        // Shows the label again, with the date styling, whenever region text is
                        // hidden and a label exists.
                        AnimatedVisibility(visible = !showRegions && label != null) {
                            Text(
                                text = label.orEmpty(),
                                modifier = dateModifier,
                            )
                        }
                    }
                }
            }
        }
    }
}
