/*
 * Turns raw pointer events into press and release reports for onResult, reading every event in the
 * Main pass.
 */
package app.flow

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerEventType
import app.geometry.Point
import app.math.MathUtils

class ZoomGestureCollector(
    private val onResult: (Any?) -> Unit,
) {
    // Reports the first pointer's position on press and null on release, forever
    suspend fun AwaitPointerEventScope.collect(): Nothing {
        while (true) {
            val event = awaitPointerEvent(PointerEventPass.Main)
            val type = event.type
            // Other event types, such as moves, are ignored and the loop keeps waiting.
            if (type == PointerEventType.Press) {
                // first() throws if a press carries no changes, and with several pointers down
                // only the first one's position is reported.
                val position = event.changes.first().position
                onResult(Point(MathUtils.packPoint(position.x, position.y)))
            } else if (type == PointerEventType.Release) {
                onResult(null)
            }
        }
    }
}
