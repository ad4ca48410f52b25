/*
 * An extension composable on ScreenComposables that shows a full-size AndroidView for QR scanning.
 * Its factory receives the context, a remembered selector, the lifecycle owner, an analysis object
 * wrapping onScanQrCode, the zoom-limit callback and a remembered Camera holder. The update lambda
 * reads that same holder.
 */
package app.ui

import androidx.compose.runtime.Composable
import androidx.camera.core.Camera
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.camera.ZoomUpdateLambda
import app.ui.compose.ScreenLambda
import app.ui.setup.SetupScreenLambda

// Split off app/ui/ScreenComposables.kt: the CameraX QR scanner (CameraX is not served; the scan
// screen's preview runs on the camera stand-in).
    @Composable
    fun ScreenComposables.QrScanner(
        zoom: Float,
        onScanQrCode: (String) -> Unit,
        onUpdateZoomLimit: (Float, Float) -> Unit
    ) {
        val localContext = LocalContext.current
        val lifecycleOwner = LocalLifecycleOwner.current
        val cameraSelector = remember { ProcessUtils.getSharedCache(localContext) }
        val analysisUseCase = SetupScreenLambda(onScanQrCode)

        // The holder starts as null and is the only link between the factory and the update
        // lambda.
        val cameraRef = remember { mutableStateOf<Camera?>(null) }
        AndroidView(
            factory = ScreenLambda(
                localContext,
                cameraSelector,
                lifecycleOwner,
                analysisUseCase,
                onUpdateZoomLimit,
                cameraRef,
                3
            ),
            modifier = Modifier.fillMaxSize(),
            // Applies the current zoom to the bound camera
            update = remember(cameraRef, zoom) {
                ZoomUpdateLambda(zoom, cameraRef, 1)
            }
        )
    }
