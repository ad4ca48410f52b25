/*
 * Runs ZoomGestureCollector's endless collect loop inside the pointer scope and passes its results
 * to onResult.
 */
package app.flow

import androidx.compose.ui.input.pointer.PointerInputScope

class ZoomCollectCoroutine(
    private val onResult: (Any?) -> Unit,
) {
    suspend operator fun invoke(scope: PointerInputScope) {
        scope.awaitPointerEventScope {
            with(ZoomGestureCollector(onResult)) { collect() }
        }
    }
}
