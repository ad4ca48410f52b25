/*
 * Runs the gesture detector on the pointer scope with a GestureHolder built from the transform and
 * onResult callbacks.
 */
package app.flow

import androidx.compose.ui.input.pointer.PointerInputScope
import app.gesture.detectGesture

class ZoomTransformCoroutine(
    private val onResult: (Any?) -> Unit,
    private val transform: (Any?, Any?) -> Unit,
) {
    suspend operator fun invoke(scope: PointerInputScope) {
        scope.detectGesture(GestureHolder(transform, onResult))
    }
}
