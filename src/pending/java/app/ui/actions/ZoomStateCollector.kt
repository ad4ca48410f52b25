package app.ui.actions

import androidx.lifecycle.asFlow
import camera.CameraScreenState
import kotlinx.coroutines.flow.firstOrNull

class ZoomStateCollector(
    private val owner: CameraScreenState,
    private val collector: (Float, Float) -> Unit
) {
    // Reads the current zoom state once and passes its two values on
    suspend operator fun invoke() {
        // Suspends until the first zoom state arrives and stops collecting after it.
        val zoomState = owner.cameraHolder
            .camera
            .cameraInfo
            .zoomState
            .asFlow()
            .firstOrNull()
        // If the flow ends without a value, the collector is never called.
        if (zoomState != null) {
            collector(zoomState.b(), zoomState.a())
        }
    }
}
