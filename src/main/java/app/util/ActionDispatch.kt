/*
 * Pointer-input helpers for Compose gestures. runInContext runs a gesture block over and over
 * inside one pointer-event scope. After each run, dispatchFinalState waits on the Final pass until
 * no pointer is pressed, so each run begins from a new press.
 */
package app.util

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.isActive

// Waits on the final pass until no pointer is pressed any more.
suspend fun AwaitPointerEventScope.dispatchFinalState() {
    if (currentEvent.changes.any { it.pressed }) {
        do {
            val event = awaitPointerEvent(PointerEventPass.Final)
        } while (event.changes.any { it.pressed })
    }
}

suspend fun PointerInputScope.runInContext(block: suspend AwaitPointerEventScope.() -> Unit) {
    // use the specified context
    val context = coroutineContext
    // The context is read before the pointer scope is entered, so the loop stops once the calling
    // coroutine is cancelled.
    awaitPointerEventScope {
        while (context.isActive) {
            block()
            dispatchFinalState()
        }
    }
}

fun isSame(value: Int, other: Int): Boolean = value == other
