package app.companies

import androidx.compose.foundation.gestures.awaitLongPressOrCancellation
import androidx.compose.foundation.gestures.drag
import androidx.compose.foundation.gestures.pointerSlop
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.TextDragObserver
import androidx.compose.foundation.text.selection.ClicksCounter
import androidx.compose.foundation.text.selection.MouseSelectionObserver
import androidx.compose.foundation.text.selection.SelectionAdjustment
import androidx.compose.material3.SuggestionChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerType
import androidx.compose.ui.input.pointer.changedToDownIgnoreConsumed
import androidx.compose.ui.input.pointer.changedToUp
import androidx.compose.ui.input.pointer.positionChange
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.fastAll
import androidx.compose.ui.util.fastForEach
import app.R
import app.games3.InvolvedCompany
import app.shimmer.Shimmer
import app.ui.compose2.AppDimens
import app.theme.LocalAppColors
import app.theme.LocalAppTypography
import app.ui.components.AnimatedSection
import app.ui.components.HorizontalSpacer
import app.ui.components.ShimmerText
import app.ui.components.hidden
import kotlin.coroutines.cancellation.CancellationException

/**
 * Companies screens.
 */

/**
 * Company list grouped by role; only non-empty groups are shown.
 */
@Composable
fun companyList(
    companyLists: List<InvolvedCompany>,
    loading: Boolean,
    shimmer: Shimmer,
    onCompanyClick: (InvolvedCompany) -> Unit
) {
    // Map insertion order fixes the section order as developer, publisher, porting, support. A
    // company with several role flags appears in each matching section. Recomputed only when the
    // list instance changes.
    val companiesByRole = remember(companyLists) {
        mapOf(
            R.string.developer to companyLists.filter { it.developer },
            R.string.publisher to companyLists.filter { it.publisher },
            R.string.porting to companyLists.filter { it.porting },
            R.string.support_lists to companyLists.filter { it.supporting }
        ).filterValues { it.isNotEmpty() }
    }
    // The section stays visible while loading even if no company has a role yet, so the
    // placeholder can show.
    AnimatedSection(visible = companiesByRole.isNotEmpty() || loading) {
        Column {
            if (loading) {
                // While loading, a single placeholder row stands in for all groups.
                labeledInput(stringResource(R.string.publisher), shimmer)
            } else {
                companiesByRole.forEach { (textResId, companies) ->
                    sectionWithItems(textResId, companies, onCompanyClick)
                }
            }
        }
    }
}

/**
 * Section header.
 */
@Composable
fun sectionHeader(
    text: String,
    modifier: Modifier = Modifier
) {
    // Box stacks its children, so its width is that of the widest hidden label and the visible
    // header draws over them.
    Box(modifier) {
        // Invisible labels reserve the width of the longest one so all headers line up.
        listOf(R.string.developer, R.string.publisher, R.string.porting, R.string.support_lists).forEach { textResId ->
            Text(
                text = stringResource(textResId),
                modifier = Modifier.hidden(true),
                style = LocalAppTypography.current.n
            )
        }
        Text(
            text = text,
            color = LocalAppColors.current.text.copy(alpha = 0.6f),
            style = LocalAppTypography.current.n
        )
    }
}

/**
 * Section with items.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun sectionWithItems(
    textResId: Int,
    items: List<InvolvedCompany>,
    onGameCLick: (InvolvedCompany) -> Unit
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        sectionHeader(stringResource(textResId))
        // Chips take the width left after the header and wrap onto new lines.
        FlowRow(Modifier.weight(1f, fill = true)) {
            items.forEach { item ->
                SuggestionChip(onClick = { onGameCLick(item) }, label = { Text(item.name) })
            }
        }
    }
}

/**
 * Shimmering placeholder row shown while the companies load.
 */
@Composable
fun labeledInput(
    title: String,
    shimmer: Shimmer
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // The placeholder label always uses the developer text, whatever section title is passed.
        val label = stringResource(R.string.developer)
        ShimmerText(
            style = LocalAppTypography.current.n,
            text = label,
            width = 0.dp,
            shimmer = shimmer
        )
        HorizontalSpacer(AppDimens.spacing)
        ShimmerText(
            modifier = Modifier.padding(vertical = 32.dp),
            style = LocalAppTypography.current.m,
            text = title,
            shimmer = shimmer
        )
    }
}

/**
 * Waits for an event in which every pointer went down.
 */
suspend fun AwaitPointerEventScope.awaitAllPointersDown(): PointerEvent {
    var event: PointerEvent
    do {
        // The consumed flag is ignored, so a down already consumed elsewhere still ends the wait.
        event = awaitPointerEvent(PointerEventPass.Main)
    } while (!event.changes.fastAll { it.changedToDownIgnoreConsumed() })
    return event
}

/**
 * Mouse selection: repeated clicks pick the adjustment, then the selection follows the drag.
 */
suspend fun AwaitPointerEventScope.handleMouseSelection(
    observer: MouseSelectionObserver,
    clicksCounter: ClicksCounter,
    down: PointerEvent
) {
    clicksCounter.update(down)
    // Only the first pointer drives the selection.
    val downChange = down.changes[0]
    // Click count maps to the unit: 1 selects characters, 2 words, 3 or more paragraphs.
    val adjustment = when (clicksCounter.clicks) {
        1 -> SelectionAdjustment.None
        2 -> SelectionAdjustment.Word
        else -> SelectionAdjustment.Paragraph
    }
    // If the observer declines, the drag is not tracked and onDragDone is not called.
    if (!observer.onStart(downChange.position, adjustment)) {
        return
    }
    val endedWithUp = drag(downChange.id) {
        if (observer.onDrag(it.position, adjustment)) {
            it.consume()
        }
    }
    // drag returns true when the pointer lifted; consuming that up keeps other handlers from
    // treating it as a click.
    if (endedWithUp) {
        currentEvent.changes.fastForEach {
            if (it.changedToUp()) {
                it.consume()
            }
        }
    }
    // Called for both a lift and a cancelled drag.
    observer.onDragDone()
}

/**
 * Touch selection: starts on a long press that stayed within the touch slop, then follows the drag.
 */
suspend fun AwaitPointerEventScope.handleLongPressSelection(
    observer: TextDragObserver,
    down: PointerEvent
) {
    try {
        val firstDown = down.changes.first()
        // Null when the pointer lifts or is cancelled before the long-press timeout.
        val longPress = awaitLongPressOrCancellation(firstDown.id)
        // Selection starts only if the long press happened within the touch slop of the first
        // down.
        if (longPress != null &&
            (firstDown.position - longPress.position).getDistance() < viewConfiguration.pointerSlop(firstDown.type)
        ) {
            observer.onStart(longPress.position)
            val endedWithUp = drag(longPress.id) {
                // Unlike the mouse path, the observer gets the movement delta, not the absolute
                // position.
                observer.onDrag(it.positionChange())
                it.consume()
            }
            if (endedWithUp) {
                currentEvent.changes.fastForEach {
                    if (it.changedToUp()) {
                        it.consume()
                    }
                }
                observer.onStop()
            } else {
                observer.onCancel()
            }
        }
    } catch (e: CancellationException) {
        // Also reached before onStart, so onCancel may run without a start. Rethrowing keeps
        // coroutine cancellation propagating.
        observer.onCancel()
        throw e
    }
}

/**
 * Whether every pointer of the event is a mouse.
 */
fun PointerEvent.isMouseEvent(): Boolean = changes.fastAll { it.type == PointerType.Mouse }
