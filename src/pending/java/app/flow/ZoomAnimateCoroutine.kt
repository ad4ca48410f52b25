/*
 * Wires drag detection to onResult: drag start reports the start position as a Point through
 * OffsetToFloatMapper kind 0, while cancel, end and move each go through callbacks built with
 * their own kinds.
 */
package app.flow

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.ui.input.pointer.PointerInputScope

class ZoomAnimateCoroutine(
    private val onResult: (Any?) -> Unit,
) {
    suspend operator fun invoke(scope: PointerInputScope) {
        scope.detectDragGestures(
            onDragStart = OffsetToFloatMapper(0, onResult),
            onDragCancel = DragStopCallback(0, onResult),
            onDragEnd = DragStopCallback(1, onResult),
            onDrag = DragMoveCallback(onResult, 1),
        )
    }
}
