/*
 * Pointer-input helpers for text selection, meant to run inside an AwaitPointerEventScope.
 * awaitAllPointersDown waits for a press, and isMouseEvent tells a mouse press from touch. Each of
 * the two selection handlers takes such a down event and reports start, drag and end to its
 * observer. They consume the pointer changes they act on, so other gesture handlers don't react to
 * them as well. The mouse path reads repeated clicks from a ClicksCounter that the caller keeps
 * between presses.
 */
package app.companies

import androidx.compose.foundation.gestures.awaitLongPressOrCancellation
import androidx.compose.foundation.gestures.drag
import androidx.compose.foundation.gestures.pointerSlop
import androidx.compose.foundation.text.TextDragObserver
import androidx.compose.foundation.text.selection.ClicksCounter
import androidx.compose.foundation.text.selection.MouseSelectionObserver
import androidx.compose.foundation.text.selection.SelectionAdjustment
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerType
import androidx.compose.ui.input.pointer.changedToDownIgnoreConsumed
import androidx.compose.ui.input.pointer.changedToUp
import androidx.compose.ui.input.pointer.positionChange
import androidx.compose.ui.util.fastAll
import androidx.compose.ui.util.fastForEach
import kotlin.coroutines.cancellation.CancellationException

/**
 * Waits for an event in which every pointer went down.
 */
suspend fun AwaitPointerEventScope.awaitAllPointersDown(): PointerEvent {
    var event: PointerEvent
    do {
        // Events in which only some pointers, or none, went down are skipped. The loop keeps
        // waiting until every change of one event is a down, whether consumed or not.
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
    // The counter is updated before it is read, so this press counts. One click gives None, two
    // give Word, and three or more give Paragraph.
    clicksCounter.update(down)
    val downChange = down.changes[0]
    val adjustment = when (clicksCounter.clicks) {
        1 -> SelectionAdjustment.None
        2 -> SelectionAdjustment.Word
        else -> SelectionAdjustment.Paragraph
    }
    // If the observer declines the start, the gesture ends here: there is no drag and no
    // onDragDone.
    if (!observer.onStart(downChange.position, adjustment)) {
        return
    }
    // drag follows this pointer until it lifts (true) or the gesture is cancelled (false). A move
    // is consumed only when the observer accepted it.
    val endedWithUp = drag(downChange.id) {
        if (observer.onDrag(it.position, adjustment)) {
            it.consume()
        }
    }
    // The up is consumed only after a normal lift, so the finished selection does not also pass on
    // as an unconsumed release.
    if (endedWithUp) {
        currentEvent.changes.fastForEach {
            if (it.changedToUp()) {
                it.consume()
            }
        }
    }
    // Reached after any drag, whether it ended with a lift or was cancelled.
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
        // Null when the pointer lifts or the gesture is cancelled before the long press completes.
        val longPress = awaitLongPressOrCancellation(firstDown.id)
        // Selection starts only if the long press stayed within the pointer slop of the first
        // down. For example, with a slop of 8 px, a finger that crept 10 px is ignored.
        if (longPress != null &&
            (firstDown.position - longPress.position).getDistance() < viewConfiguration.pointerSlop(firstDown.type)
        ) {
            observer.onStart(longPress.position)
            val endedWithUp = drag(longPress.id) {
                // Touch reports deltas (positionChange), while the mouse path reports absolute
                // positions.
                observer.onDrag(it.positionChange())
                it.consume()
            }
            // A lift ends the selection with onStop, and an interrupted drag ends it with
            // onCancel.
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
        // If the coroutine is cancelled, the observer is still told to cancel. The exception is
        // then rethrown so the cancellation propagates.
        observer.onCancel()
        throw e
    }
}

/**
 * Whether every pointer of the event is a mouse.
 */
fun PointerEvent.isMouseEvent(): Boolean = changes.fastAll { it.type == PointerType.Mouse }
