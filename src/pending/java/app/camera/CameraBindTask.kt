/*
 * Runs one of two camera jobs, picked by mType, which each constructor sets: passing a single
 * frame to an analyzer, or building preview and analysis use cases and binding them to a
 * lifecycle. Each constructor stores its seven arguments in the untyped slots mp1 to mp7, and run
 * casts them back by slot, so a constructor and its branch in run must change together. The frame
 * job finishes a ResultCompleter with null or an exception. The bind job records failures with
 * AnalyticsTracker instead of throwing them out of run.
 */
package app.camera

import app.errors.UnknownEnumException
import app.functions.DefinitionFunction
import app.concurrent.ResultCompleter
import app.core.FrozenOptions
import app.core.PreviewConfig
import app.core.CameraXInitializer
import app.binding.CameraBinder
import app.preview.PreviewSurfaceView
import app.future.CameraProviderFuture
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import app.dispatch.MultiRoleDelegate
import app.ui.compose.CameraControlCallback
import app.analytics.AnalyticsTracker
import app.util.TraceUtils
import app.util.CameraXGuard
import android.graphics.Matrix
import android.graphics.Rect
import android.os.Trace
import java.util.concurrent.Executor
import kotlinx.coroutines.launch

class CameraBindTask : Runnable {
    override fun run() {
        // Only 0 (TYPE_PROCESS_IMAGE) selects the frame branch. Any other value, TYPE_REQUEST_BIND
        // among them, falls to the bind branch.
        when (mType) {
            0 -> {
                val imageAnalysis = mp1 as ImageAnalysisUseCase
                val imageProxy = mp2 as CameraSurface
                val matrix = mp3 as Matrix
                val immutableImageInfo = mp4 as CameraSurface
                val rect = mp5 as Rect
                val listener = mp6 as MultiRoleDelegate
                val completer = mp7 as ResultCompleter
                // A detached use case skips analysis entirely and fails the completer, so a caller
                // awaiting it gets an exception rather than a null result.
                if (imageAnalysis.isAttached) {
                    val relativeRotation = imageProxy.cameraInfo().sensorRotation()
                    val timestamp = imageProxy.cameraInfo().timestampNs()
                    // When hasRotation is set the frame reports 0 as its target rotation instead
                    // of the use case's targetRotation.
                    val targetRotation = if (imageAnalysis.hasRotation) 0 else imageAnalysis.targetRotation
                    val frameProps = FrameSettings(relativeRotation, timestamp, targetRotation, matrix)
                    val frame = AnalysisFrame(immutableImageInfo, null, frameProps)
                    // An empty crop rect skips this block, so the frame's crop rect is not
                    // assigned here.
                    if (!rect.isEmpty()) {
                        // Working on a copy keeps the caller's Rect unchanged, because intersect
                        // rewrites its receiver in place.
                        val newRect = Rect(rect)
                        val hasCropRect = newRect.intersect(0, 0, frame.width, frame.height)
                        // intersect leaves the rect untouched when there is no overlap, so it is
                        // emptied explicitly. For a 640x480 frame, (100,100,800,600) becomes
                        // (100,100,640,480), while (700,500,800,600) becomes empty.
                        if (!hasCropRect)
                            newRect.setEmpty()
                        synchronized(frame.lock) { frame.cropRect = newRect }
                    }
                    listener.analyze(frame)
                    // The completer is only set after analyze has been called with the frame.
                    completer.set(null)
                } else {
                    completer.setException(UnknownEnumException("ImageAnalysis is detached"))
                }
            }

            else -> {
                val cameraProviderFuture = mp1 as CameraProviderFuture
                val previewView = mp2 as PreviewSurfaceView
                // Here mp4 holds the executor and mp3 the delegate, matching the slots the second
                // constructor assigns rather than its parameter order.
                val mainExecutor = mp4 as Executor
                val analyzerDelegate = mp3 as AnalyzerDelegate
                val owner = mp5 as LifecycleOwner
                val controlCallback = mp6 as CameraControlCallback
                val zoomUpdate = mp7 as DefinitionFunction
                val cameraProvider = cameraProviderFuture.get() as CameraBinder
                val preview = PreviewBuilder(2).build()
                preview.setSurfaceProvider(previewView.surfaceProvider)
                val previewConfig = PreviewConfig(
                    with(PreviewBuilder(0)) {
                        mMutableOptionsBundle.insertOption(PreviewConfig.STRATEGY_OPTION, 0)
                        FrozenOptions.from(mMutableOptionsBundle)
                    }
                )
                CameraXInitializer.initialize(previewConfig)
                val analysis = AnalysisSession(previewConfig)
                // The analyzer and its executor are swapped in under the analyzer lock, nested
                // inside the session's executor lock. start() runs only when no controller is
                // recorded yet, and the controller is recorded afterwards, so a repeated bind does
                // not start the session again.
                synchronized(analysis.executor) {
                    val ia = analysis.analysis
                    val analyzer = MultiRoleDelegate(analyzerDelegate, 1)
                    synchronized(ia.analyzerLock) {
                        ia.analyzer = analyzer
                        ia.analyzerExecutor = mainExecutor
                    }
                    if (analysis.mCameraController == null) {
                        analysis.state = 1
                        analysis.start()
                    }
                    analysis.mCameraController = analyzerDelegate
                }
                // endSection sits in finally so the trace section closes even when checkMainThread
                // or unbindAll throws.
                Trace.beginSection(TraceUtils.sectionName("CX:unbindAll"))
                try {
                    CameraXGuard.checkMainThread()
                    CameraBinder.setOperatingMode(cameraProvider, 0)
                    cameraProvider.repository.unbindAll()
                } finally {
                    Trace.endSection()
                }
                // The back camera is preferred, then the front one. With neither, run records the
                // error and returns with every use case already unbound.
                val targetSelector = if (cameraProvider.hasCamera(LensSelector.DEFAULT_BACK_CAMERA))
                    LensSelector.DEFAULT_BACK_CAMERA
                else
                    if (cameraProvider.hasCamera(LensSelector.DEFAULT_FRONT_CAMERA))
                        LensSelector.DEFAULT_FRONT_CAMERA
                    else {
                        AnalyticsTracker.recordException(IllegalStateException("Device has no available camera"))
                        return
                    }
                // Errors from binding or from the control callback are recorded rather than
                // rethrown.
                runCatching {
                    val camera = cameraProvider.bindToLifecycle(owner, targetSelector, analysis, preview)
                    controlCallback.invoke(camera.cameraControl)
                    // The collection runs in the owner's lifecycleScope, so it stops when that
                    // lifecycle is destroyed.
                    owner.lifecycleScope.launch {
                        // Forwards the bound camera's zoom state to the caller
                        camera.cameraInfo.zoomState.asFlow().collect { zoomState ->
                            zoomUpdate.invoke(zoomState)
                        }
                    }
                }.getOrElse {
                    AnalyticsTracker.recordException(it)
                }
            }
        }
    }


    /**
     * mp1 to mp7 hold constructor arguments by slot, and their real types depend on mType.
     */
    @JvmField
    val mType: Int
    @JvmField
    val mp1: Any
    @JvmField
    val mp2: Any
    @JvmField
    val mp3: Any
    @JvmField
    val mp4: Any
    @JvmField
    val mp5: Any
    @JvmField
    val mp6: Any
    @JvmField
    val mp7: Any

    /**
     * Frame job: the slots follow parameter order, and run reads them back in that order.
     */
    constructor(
        analysisSession: ImageAnalysisUseCase,
        imageProxy: CameraSurface,
        matrix: Matrix,
        info: CameraSurface,
        cropRect: Rect,
        delegate: MultiRoleDelegate,
        completer: ResultCompleter
    ) {
        mType = TYPE_PROCESS_IMAGE
        mp1 = analysisSession
        mp2 = imageProxy
        mp3 = matrix
        mp4 = info
        mp5 = cropRect
        mp6 = delegate
        mp7 = completer
    }

    /**
     * Bind job: the delegate goes into mp3 and the executor into mp4, the reverse of their
     * parameter order.
     */
    constructor(
        cameraProviderFuture: CameraProviderFuture,
        previewView: PreviewSurfaceView,
        mainExecutor: Executor,
        analyzerDelegate: AnalyzerDelegate,
        owner: LifecycleOwner,
        controlCallback: CameraControlCallback,
        zoomUpdate: DefinitionFunction
    ) {
        mType = TYPE_REQUEST_BIND
        mp1 = cameraProviderFuture
        mp2 = previewView
        mp3 = analyzerDelegate
        mp4 = mainExecutor
        mp5 = owner
        mp6 = controlCallback
        mp7 = zoomUpdate
    }

    companion object {
        /** Object contains information for processing an image. */
        private const val TYPE_PROCESS_IMAGE = 0

        /** Object contains information to request bind the camera. */
        private const val TYPE_REQUEST_BIND = 1
    }
}
