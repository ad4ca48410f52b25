/*
 * Provides a three-argument lambda that does one of three jobs, chosen by `selected`. Case 0 draws
 * a row of platform labels, with shimmering placeholders while the list is empty. Case 1 draws a
 * single label. Any other value returns a `Modifier.scrollable` wired to a
 * `TextFieldScrollerPosition`. The constructor fields are typed `Any?` and are cast differently in
 * each branch, so the caller must pass the types that branch expects. The `invoke` arguments are
 * never read.
 */
package app.games.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.gestures.rememberScrollableState
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.TextFieldScrollerPosition
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import game.detail.ReleaseDateState
import app.ui.compose2.AppColorsLocal
import app.ui.compose2.AppDimens
import app.ui.compose2.AppShapes
import app.ui.compose2.AppTypographyLocal
import ja.ShimmerState
import utils.shimmer
import kotlin.jvm.internal.Lambda

/**
 * `title`, `alignStart` and `startScroll` mean different things per branch: `title` is a
 * ReleaseDateState, a nullable String or a TextFieldScrollerPosition, and `alignStart` is a
 * ShimmerState, a Modifier or a nullable MutableInteractionSource.
 */
class GameDetailsContent(
    val title: Any?,
    val alignStart: Any?,
    val startScroll: Boolean,
    val selected: Int,
) : Lambda<Any>(3),
    Function3<Any?, Any?, Any?, Any> {
    @Composable
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        // Values 0 and 1 return Unit after drawing; every other value, including negatives,
        // returns a Modifier.
        when (selected) {
            0 -> {
                val iv = title as ReleaseDateState
                Column {
                    Spacer(modifier = Modifier.height(AppDimens.small))
                    Row {
                        iv.platforms?.forEach { platform ->
                            Text(text = platform.toString(), style = AppTypographyLocal.current.labelSmall)
                            Spacer(modifier = Modifier.width(AppDimens.medium))
                        }
                        // Placeholder chips while the platforms are still loading.
                        if (iv.platforms.isNullOrEmpty() && startScroll) {
                            var i = 0
                            while (i < 2) {
                                Text(
                                    text = "XXXXX",
                                    modifier = Modifier
                                        .shimmer(alignStart as ShimmerState)
                                        .background(AppColorsLocal.current.placeholder, AppShapes.small)
                                        .padding(horizontal = AppDimens.small, vertical = AppDimens.large),
                                    color = Color.Unspecified,
                                    style = AppTypographyLocal.current.labelSmall,
                                )
                                Spacer(modifier = Modifier.width(AppDimens.medium))
                                ++i
                            }
                        }
                    }
                }
                return Unit
            }
            1 -> {
                // A null title renders as an empty label rather than failing.
                val str = title as String? ?: ""
                // With startScroll false, the label uses the subtitle colour at half opacity and
                // the plain Modifier; with true, it uses alignStart as its modifier and the
                // style's colour.
                val colour2 = if (startScroll) Color.Unspecified else AppColorsLocal.current.subtitle.copy(alpha = 0.5f)
                Text(
                    text = str,
                    modifier = if (startScroll) alignStart as Modifier else Modifier,
                    color = colour2,
                    style = AppTypographyLocal.current.labelMedium,
                )
                return Unit
            }
            else -> {
                val scrollerPosition = title as TextFieldScrollerPosition
                val isRtl = LocalLayoutDirection.current == LayoutDirection.Rtl
                // Only a horizontal scroller in RTL keeps its direction.
                val reverseDirection = scrollerPosition.orientation == Orientation.Vertical || !isRtl
                val scrollableState = rememberScrollableState { delta ->
                    val newOffset = scrollerPosition.offset + delta
                    // Clamps the new offset to 0..maximum and returns only what was used, so any
                    // leftover delta stays unconsumed; e.g. offset 90, maximum 100, delta 25 gives
                    // 115, so 10 is consumed and offset ends at 100.
                    val consumedDelta = when {
                        newOffset > scrollerPosition.maximum -> scrollerPosition.maximum - scrollerPosition.offset
                        newOffset < 0f -> -scrollerPosition.offset
                        else -> delta
                    }
                    scrollerPosition.offset += consumedDelta
                    consumedDelta
                }
                // Delegates everything to scrollableState but derives canScrollForward/Backward
                // from the offset; keyed on both objects so a new scroller position rebuilds the
                // wrapper.
                val wrappedState = remember(scrollableState, scrollerPosition) {
                    object : ScrollableState by scrollableState {
                        override val canScrollForward by derivedStateOf {
                            scrollerPosition.offset < scrollerPosition.maximum
                        }
                        override val canScrollBackward by derivedStateOf { scrollerPosition.offset > 0f }
                    }
                }
                // Scrolling is disabled when startScroll is false or maximum is 0, meaning nothing
                // overflows.
                return Modifier.scrollable(
                    state = wrappedState,
                    orientation = scrollerPosition.orientation,
                    enabled = startScroll && scrollerPosition.maximum != 0f,
                    reverseDirection = reverseDirection,
                    interactionSource = alignStart as MutableInteractionSource?,
                )
            }
        }
    }
}
