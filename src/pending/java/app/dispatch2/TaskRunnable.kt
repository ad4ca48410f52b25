/*
 * Packs one small action into a Runnable. The constructor stores a selector and two captured
 * objects, and run casts them to the types that selector expects before doing that one action.
 * Selector 0 is the step used by SerialExecutor kind 0: it runs the queued task and then always
 * asks the executor for the next one. The other selectors cover player video updates, camera
 * events and surfaces, GL surface processor setup, work-manager notifications and cancellation,
 * and a telemetry upload that releases a latch. Passing objects that do not match the selector
 * makes a cast throw ClassCastException.
 */
package app.dispatch2

import app.camera.CameraEvent
import app.camera.ReleasableImage
import app.camera.SurfaceOutputEvent
import app.camera.SurfaceRequest
import app.camera.SurfaceRequestHandler
import app.camera.impl.CaptureBindingBase
import app.camera.impl.EventListener
import app.camera.impl.FixedValueSource
import app.camera.impl.ManagedSurface
import app.camera.impl.ObservedResult
import app.camera.impl.ObserverAdapter
import app.camera.impl.StateValue
import app.camera.impl.ValueObserver
import app.camera.impl.VideoCaptureBinding
import app.camera.tasks.RequestCancelTask
import app.channels.PendingCall
import app.channels.handlers.ListHandler
import app.concurrent.FutureCompleter
import app.core.MultiTypeHolder
import app.executors.ForwardingExecutor
import app.executors.ProcessorExecutor
import app.function.EventConsumer
import app.gl.GlChecks
import app.processing.GlRenderer
import app.processing.OutputSurface
import app.processing.ProcessorSurface
import app.processing.SurfaceProcessor
import app.processing.SurfaceReleaseCallback
import app.processing.callbacks.OutputSurfaceCallback
import app.processing.dual.DualSurfaceProcessor
import app.processing.dual.DualSurfaceReleaseCallback
import app.sparse.SparseArrayDispatcher
import app.sparse.SparseArrayTarget
import app.telemetry.EventUploader
import app.telemetry.api.DeliveryPriority
import app.telemetry.runtime.DeliveryRuntime
import app.ui.WorkCanceller
import app.util.CursorUtils
import app.util.Logger
import app.video.CaptureCallback
import app.video.VideoCaptureUseCase
import app.video.VideoOutputHolder
import app.work.ExecutionCallback
import app.work.WorkManagerCore
import app.work.WorkProcessor
import app.work.WorkToken
import app.work.constraints.StateListener
import app.work.launch.WorkStopper
import app.work.model.WorkId
import app.work.model.WorkSpecQueries
import app.work.trackers.StateTracker

import android.database.Cursor
import android.graphics.SurfaceTexture
import android.util.LongSparseArray
import android.view.Surface

import androidx.lifecycle.I_2
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkDatabase_Impl

import com.google.android.gms.internal.ads.jD
import com.google.android.gms.internal.measurement.J1_2

import media.common.Util
import media.playback.AnalyticsEventTask
import media.playback.PlayerListener
import media.playback.VideoSizeEvent
import media.source.MediaPeriodInfo
import media.video.VideoDimensions
import media.view.VideoSurfaceView

import network.callback.CallbackHandler

import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutionException
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

// Runs one of several small tasks selected by [kind], using the captured [target] and [argument].
class TaskRunnable : Runnable {
    /**
     * Any value outside 0..28 falls through to the last branch of run, which queries the work
     * database.
     */
    @JvmField
    val kind: Int
    @JvmField
    val argument: Any?
    @JvmField
    val target: Any?

    constructor(executor: ForwardingExecutor?, runnable: Runnable?) {
        // This constructor always builds selector 22, which forwards the runnable to the executor
        // when run.
        kind = 22
        argument = executor
        target = runnable
    }

    /**
     * The order is target, then kind, then argument. SerialExecutor builds TaskRunnable(task, 0,
     * this), so the task becomes the target and the executor the argument.
     */
    constructor(target: Any?, kind: Int, argument: Any?) {
        this.kind = kind
        this.target = target
        this.argument = argument
    }

    override fun run() {
        when (kind) {
            0 -> {
                val runnable = target as Runnable
                val executor = argument as SerialExecutor
                // The finally block runs scheduleNext even if the task throws. The queue therefore
                // keeps moving, and the exception still propagates.
                try {
                    runnable.run()
                } finally {
                    executor.scheduleNext()
                }
                return
            }
            1 -> {
                val call = target as PendingCall
                (call.handler as ListHandler).handleList(call.name as String?, argument as List<*>?)
                return
            }
            // The new dimensions are stored on the player before the event is built, so the event
            // carries the same possibly-null value.
            2 -> {
                val holder = target as J1_2
                val sdkInt = Util.sdkInt
                val player = (holder.X as PlayerListener).player
                val videoSize = argument as VideoDimensions?
                player.videoSize = videoSize
                val event = VideoSizeEvent(videoSize)
                player.listeners.sendEvent(25, event)
                return
            }
            3 -> {
                val holder = target as J1_2
                val counters = argument as jD
                synchronized(counters) {
                }
                val listener = holder.X as PlayerListener
                val sdkInt = Util.sdkInt
                val analytics = listener.player.analytics
                // The event time comes from the period tracker's reading period, which is cast as
                // nullable.
                val eventTime = analytics.createEventTime(analytics.periodTracker.readingPeriod as MediaPeriodInfo?)
                analytics.sendEvent(eventTime, 1020, AnalyticsEventTask(eventTime, counters, 8))
                return
            }
            // A Surface is made from the new texture and given to every listener's player. Only
            // after that are the previous texture and surface released, and only when they were
            // non-null.
            4 -> {
                val view = target as VideoSurfaceView
                val oldTexture = view.surfaceTexture
                val oldSurface = view.surface
                val texture = argument as SurfaceTexture
                val newSurface = Surface(texture)
                view.surfaceTexture = texture
                view.surface = newSurface
                // Iterating a CopyOnWriteArrayList walks a snapshot, so listeners added during the
                // loop are not visited.
                for (listener in view.listeners as CopyOnWriteArrayList<PlayerListener>) {
                    listener.player.setVideoSurface(newSurface)
                }
                if (oldTexture != null) {
                    oldTexture.release()
                }
                if (oldSurface != null) {
                    oldSurface.release()
                }
                return
            }
            5 -> {
                val handler = target as CallbackHandler
                (argument as EventListener).onEvent(handler)
                return
            }
            // The first image is always released. The second may be null and is released only when
            // present.
            6 -> {
                (target as ReleasableImage).release()
                val second = argument as ReleasableImage?
                if (second != null) {
                    second.release()
                }
                return
            }
            7 -> {
                val event = target as CameraEvent
                (argument as EventListener).onEvent(event)
                return
            }
            8 -> {
                (target as SurfaceRequestHandler).onSurfaceRequested(argument as SurfaceRequest?)
                return
            }
            9 -> {
                val observer = argument as ValueObserver
                val source = target as FixedValueSource
                // A read that fails with ExecutionException or InterruptedException goes to
                // onError, and onNewValue is not called.
                try {
                    observer.onNewValue(source.holder.value)
                    return
                } catch (e: ExecutionException) {
                    observer.onError(e)
                } catch (e: InterruptedException) {
                    observer.onError(e)
                }
                return
            }
            10 -> {
                val surface = target as ManagedSurface
                val stackTrace = argument as String?
                try {
                    // Blocks until the termination future completes. On success, the global total
                    // count is decremented and the counts are logged.
                    surface.terminationFuture.get()
                    surface.logCounts(ManagedSurface.totalCount.decrementAndGet(), ManagedSurface.usedCount.get(), "Surface terminated")
                    return
                } catch (e: Exception) {
                    // On any exception, the captured stack trace is logged. The closed flag and
                    // use count are then read under the surface lock so both come from one
                    // consistent moment, and an IllegalArgumentException is thrown with the
                    // original exception as its cause.
                    Logger.error("DeferrableSurface", "Unexpected surface termination for " + surface + "\nStack Trace:\n" + stackTrace)
                    synchronized(surface.lock) {
                        val closed = surface.closed
                        val useCount = surface.useCount
                        throw IllegalArgumentException(
                            String.format("DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.", surface, closed, useCount),
                            e
                        )
                    }
                }
            }
            11 -> {
                ((target as MultiTypeHolder).primary as I_2).g(argument as ObserverAdapter?)
                return
            }
            12 -> {
                val result = ((target as MultiTypeHolder).primary as I_2).c() as ObservedResult?
                val completer = argument as FutureCompleter
                // A null result means nothing has been observed yet, so the completer fails rather
                // than completing with null.
                if (result == null) {
                    completer.setException(IllegalStateException("Observable has not yet been initialized with a value."))
                } else {
                    completer.set(result.value)
                }
                return
            }
            13 -> {
                val adapter = target as ObserverAdapter
                // The active flag is checked when this runs, not when it was queued. A value
                // queued before deactivation is therefore dropped.
                if (adapter.active.get()) {
                    val result = argument as ObservedResult
                    val value: StateValue = result.value
                    adapter.observer.onNewValue(value)
                }
                return
            }
            14 -> {
                val eventUploader = target as EventUploader
                try {
                    // The upload uses the transport's base context raised to the highest delivery
                    // priority.
                    val transport = eventUploader.transport
                    val priority = DeliveryPriority.HIGHEST
                    val context = transport.baseContext.withPriority(priority)
                    DeliveryRuntime.getInstance().uploader.upload(context, 1)
                } catch (e: Exception) {
                    // Upload failures are ignored; the latch is released either way.
                }
                (argument as CountDownLatch).countDown()
                return
            }
            15 -> {
                // The output's surface is obtained on the processor executor, registered with the
                // renderer, and stored in outputSurfaces keyed by the output.
                val processor = target as SurfaceProcessor
                val executor: ProcessorExecutor = processor.executor
                val output = argument as OutputSurface
                val surface = output.obtainSurface(executor, OutputSurfaceCallback(processor, 1, output))
                processor.renderer.registerOutputSurface(surface)
                processor.outputSurfaces.put(output, surface)
                return
            }
            16 -> {
                val processor = target as SurfaceProcessor
                // The count is incremented before the GL checks run, so it already includes this
                // request if a check throws.
                processor.inputSurfaceCount++
                val renderer = processor.renderer
                GlChecks.checkInitialized(renderer.initialized as AtomicBoolean, true)
                GlChecks.checkGlThread(renderer.glThread as Thread)
                val textureId = renderer.textureId
                val texture = SurfaceTexture(textureId)
                val request = argument as SurfaceRequest
                val resolution = request.b
                // The buffer size follows the request's resolution. For example, a 1280x720
                // request gives a 1280x720 default buffer.
                texture.setDefaultBufferSize(resolution.width, resolution.height)
                val surface = Surface(texture)
                val cancelTask = RequestCancelTask(processor, 5, request)
                val executor: ProcessorExecutor = processor.executor
                request.c(executor, cancelTask)
                request.b(surface, executor, SurfaceReleaseCallback(processor, request, texture, surface))
                // Frame-available callbacks go to the processor and are delivered through its GL
                // handler.
                texture.setOnFrameAvailableListener(processor, processor.glHandler)
                return
            }
            17 -> {
                val output = target as OutputSurface
                ((argument as AtomicReference<*>).get() as EventConsumer).accept(SurfaceOutputEvent(output))
                return
            }
            18 -> {
                val processor = target as DualSurfaceProcessor
                // This is the same setup as selector 16, but a boolean on the request picks the
                // primary or secondary texture id. The resulting texture is kept in the matching
                // processor field.
                processor.inputSurfaceCount++
                val request = argument as SurfaceRequest
                val renderer = processor.renderer
                GlChecks.checkInitialized(renderer.initialized as AtomicBoolean, true)
                GlChecks.checkGlThread(renderer.glThread as Thread)
                val primary = request.f
                val textureId = if (primary) renderer.primaryTextureId else renderer.secondaryTextureId
                val texture = SurfaceTexture(textureId)
                val resolution = request.b
                texture.setDefaultBufferSize(resolution.width, resolution.height)
                val surface = Surface(texture)
                val callback = DualSurfaceReleaseCallback(processor, texture, surface)
                request.b(surface, processor.executor, callback)
                // Only the secondary texture gets a frame-available listener. The primary texture
                // is only stored.
                if (primary) {
                    processor.primaryTexture = texture
                } else {
                    processor.secondaryTexture = texture
                    texture.setOnFrameAvailableListener(processor, processor.glHandler)
                }
                return
            }
            19 -> {
                val processor = target as DualSurfaceProcessor
                val executor: ProcessorExecutor = processor.executor
                val output = argument as OutputSurface
                // This mirrors selector 15 for the dual processor, with a callback built for that
                // processor and output.
                val surface = output.obtainSurface(executor, OutputSurfaceCallback(processor, 2, output))
                processor.renderer.registerOutputSurface(surface)
                processor.outputSurfaces.put(output, surface)
                return
            }
            20 -> {
                val processor = target as WorkProcessor
                val workId = argument as WorkId?
                synchronized(processor.lock) {
                    for (listener in processor.executionListeners as ArrayList<ExecutionCallback>) {
                        listener.onExecuted(workId, false)
                    }
                }
                return
            }
            21 -> {
                ((target as WorkStopper).launcher as MultiTypeHolder).stopWork(argument as WorkToken?, 3)
                return
            }
            22 -> {
                val runnable = target as Runnable
                (argument as ForwardingExecutor).execute(runnable)
                return
            }
            // The pipeline is reset only if the captured surface is the capture's current surface
            // by identity. A stale surface from an earlier setup changes nothing.
            23 -> {
                val capture = target as VideoCaptureUseCase
                val current: ManagedSurface? = capture.currentSurface
                if ((argument as ProcessorSurface?) === current) {
                    capture.resetPipeline()
                }
                return
            }
            24 -> {
                val callback = target as CaptureCallback
                val binding: CaptureBindingBase = argument as VideoCaptureBinding
                (binding.captureBuilder.callbacks as ArrayList<Any?>).remove(callback)
                binding.sessionCallbacks.remove(callback)
                return
            }
            25 -> {
                val holder = (target as GlRenderer).videoOutput as VideoOutputHolder
                val surface = argument as Surface?
                holder.output.setSurface(surface)
                return
            }
            26 -> {
                // The tracker's current state is read again for each listener. Each listener
                // therefore sees the state as it is at the moment it is notified.
                for (listener in target as List<StateListener>) {
                    listener.onStateChanged((argument as StateTracker).currentState)
                }
                return
            }
            27 -> {
                SparseArrayDispatcher.dispatch(target as SparseArrayTarget?, argument as LongSparseArray<*>?)
                return
            }
            28 -> {
                // The UUID is converted to its string form before being passed to cancel with the
                // manager.
                val id = (argument as UUID).toString()
                WorkCanceller.cancel(target as WorkManagerCore?, id)
                return
            }
            else -> {
                // Here target is the database and argument is the manager, the reverse of selector
                // 28. The query selects ids of work tagged with the bound string whose state is
                // not 2, 3 or 5.
                val queries: WorkSpecQueries = (target as WorkDatabase).u()
                val query = SqlQuery.acquire(
                    1,
                    "SELECT id FROM workspec WHERE state NOT IN (2, 3, 5) AND id IN (SELECT work_spec_id FROM worktag WHERE tag=?)"
                )
                query.bindString(1, "offline_ping_sender_work")
                val database: WorkDatabase = queries.database as WorkDatabase_Impl
                database.b()
                // The cursor is copied and read fully into a list. The cursor is closed and the
                // query released in finally, so no cancellation runs while they are still open.
                val cursor: Cursor = CursorUtils.copyWindowedCursor(database, query, false)
                val ids = try {
                    val count = cursor.count
                    // The list's capacity comes from the cursor count. An empty result gives an
                    // empty list and no cancellations.
                    val list = ArrayList<String?>(count)
                    while (cursor.moveToNext()) {
                        list.add(cursor.getString(0))
                    }
                    list
                } finally {
                    cursor.close()
                    query.release()
                }
                // Each collected id is cancelled one at a time through the manager passed in as
                // the argument.
                for (id in ids) {
                    WorkCanceller.cancel(argument as WorkManagerCore?, id)
                }
                return
            }
        }
    }
}
