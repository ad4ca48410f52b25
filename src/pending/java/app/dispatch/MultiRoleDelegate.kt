/*
 * One class implements many unrelated callback interfaces by casting the wrapped delegate to
 * whatever type the current call needs and forwarding to it. The integer kind picks a branch only
 * in attachCompleter, apply, onComplete, unregister and onEvent. The other methods ignore kind and
 * assume the delegate has the single type they cast to. Only the two constructor fields are held,
 * so a kind that does not match the delegate's real type shows up only when a cast fails at call
 * time. The send method carries the longest logic: it posts a gzipped JSON batch over HTTP and
 * turns the outcome into an HttpResponse.
 */
package app.dispatch

import ads.AdsDelegate
import ads.AdsMessage

import analytics.AnalyticsReporter

import android.content.Context
import android.os.SystemClock
import android.util.Log

import app.camera.CloseableImage
import app.camera.ImageCloseListener
import app.camera.ImageForwarder
import app.camera.TrackedImage
import app.camera.ZoomState

import app.dispatch2.TaskRunnable
import app.dispatch2.ViewResult

import captions.SeiHolder

import com.google.firebase.analytics.FirebaseAnalytics

import common.AppLog
import common.CameraLog
import common.ExecutorUtil
import common.Threads
import common.TransportLogging

import concurrent.FutureValue

import config.ConfigListener

import cz.bramenex.prilazo.app.system.MainActivity

import encoders.EncodingException

import encoding.JsonDataEncoder

import events.ResultConsumer

import extractor.SeiConsumer
import extractor.SeiReader
import extractor.StreamMetadata
import extractor.TrackOutput

import fetch.DataFetcher
import fetch.FetchRunnable

import functions.SingleArgFunction

import futures.Completer
import futures.FutureCallbackHolder

import gestures.ZoomGesture

import app.core.MultiTypeHolder

import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.lang.reflect.Type
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

import json.EncoderConfig
import json.JsonValueWriter

import lazy.LazyValue

import listeners.StatusListener

import lists.ListOps

import main.MainViewModel

import media.MathUtils
import media.ParsableBytes
import media.TimeConverter

import messages.MessageLambda

import numeric.MathHelper

import observers.ApplyObserver

import org.apache.commons.lang3.Functions
import org.apache.commons.lang3.reflect.TypeUtils
import org.apache.commons.lang3.reflect.Typed

import payloads.Payload

import pipeline.CameraEvent
import pipeline.EventListener
import pipeline.HttpResponse

import preview.FutureSource
import preview.PreviewContainer
import preview.TextureViewImpl
import preview.ZoomController

import processing.SettableFutureOwner
import processing.SurfaceOutputHandle

import proto.BatchedRequest
import proto.LogResponse

import remoteconfig.FetchFailedMessage
import remoteconfig.RemoteConfigDelegate

import results.ResultItem

import snapshot.WriteObserver

import splash.ScreenHoldCondition

import sqlite.OpenHelperImpl

import sqlitehelper.HelperConfiguration
import sqlitehelper.OpenHelper
import sqlitehelper.OpenHelperFactory
import sqlitehelper.StatusInfo

import state.SnapshotRegistry

import support.GestureEvent
import support.TaskUtil

import tasks.CompleteListener
import tasks.ContinuationStep
import tasks.PendingTask
import tasks.SuccessListener

import transforms.FutureTransform

import transport.HttpRequest
import transport.TransportBackend

// Shared callback implementation; `kind` selects which role the wrapped `delegate` plays.
class MultiRoleDelegate(@JvmField val delegate: Any?, @JvmField val kind: Int) :
    FutureCallbackHolder,
    ImageCloseListener,
    EventListener,
    SeiConsumer,
    OpenHelperFactory,
    ScreenHoldCondition,
    SuccessListener,
    CompleteListener,
    TimeConverter,
    ItemConsumer,
    FutureTransform,
    StatusListener,
    ContinuationStep,
    Functions.FailableSupplier<Any?, Throwable>,
    Typed<Any?> {

    // Handle that removes a write observer when disposed.
    constructor(observer: WriteObserver?) : this(observer as kotlin.jvm.internal.n_2?, 10)

    override fun onImageClosed(result: TrackedImage?) {
        (delegate as ImageCloseListener).onImageClosed(result)
    }

    /**
     * Hands the completer to the delegate and returns a text label for the pending operation. The
     * label is descriptive only, because whoever now holds the completer settles the future later.
     * Kinds 0, 4, 6, 7 and 15 each pick a delegate type, and any other kind falls through to the
     * TextureViewImpl branch.
     */
    override fun attachCompleter(completer: Completer?): Any? {
        when (kind) {
            0 -> {
                val listener = delegate as RequestCompleteListener
                listener.completer = completer
                return "RequestCompleteListener[" + listener + "]"
            }
            4 -> {
                val holder = delegate as MultiTypeHolder
                // The completer travels inside a TaskRunnable on the shared executor, so this
                // returns before the work starts. The label adds uptime milliseconds, giving for
                // example "holder [fetch@12345]".
                ExecutorUtil.executor().execute(TaskRunnable(holder, 12, completer))
                return holder.toString() + " [fetch@" + SystemClock.uptimeMillis() + "]"
            }
            6 -> {
                val owner = delegate as SettableFutureOwner
                owner.completer = completer
                return "SettableFuture hashCode: " + owner.hashCode()
            }
            7 -> {
                (delegate as SurfaceOutputHandle).closeCompleter = completer
                return "SurfaceOutputImpl close future complete"
            }
            15 -> {
                val fetcher = delegate as DataFetcher
                // Unlike kind 4, this work is queued on the fetcher's own host executor, and the
                // returned label is fixed.
                fetcher.host.executor.execute(FetchRunnable(fetcher, 3, completer))
                return "fetchData"
            }
            else -> {
                (delegate as TextureViewImpl).frameCompleterRef.set(completer)
                return "textureViewImpl_waitForNextFrame"
            }
        }
    }

    override fun consume(timeUs: Long, data: ParsableBytes?) {
        // Parsing is handed to SeiReader along with the holder's track outputs; the timestamp is
        // passed through unchanged.
        SeiReader.consume(timeUs, data, (delegate as SeiHolder).outputs as Array<TrackOutput>?)
    }

    override fun accept(o: Any?) {
        val item = o as ResultItem?
        (delegate as ResultConsumer).handle(item)
    }

    /**
     * Kind 9 runs a plain function on the argument and casts its result. Any other kind ignores
     * the argument and asks the FutureSource's provider for its next future.
     */
    override fun apply(o: Any?): FutureValue? {
        return when (kind) {
            9 -> (delegate as SingleArgFunction).invoke(o) as FutureValue?
            else -> (delegate as FutureSource).provider.nextFuture()
        }
    }

    override fun create(configuration: HelperConfiguration): OpenHelper {
        val context = delegate as Context
        val callback = configuration.callback as ViewResult
        val name = configuration.name as String?
        if (name == null || name.length == 0) {
            throw IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.")
        }
        return OpenHelperImpl(context, name, callback, true, true)
    }

    /**
     * The status is logged before the delegate's completed flag is set to true.
     */
    override fun onStatus(status: StatusInfo?) {
        val ads = delegate as AdsDelegate
        AppLog.debug("AdsDelegate", AdsMessage(1, status))
        ads.completed.set(true)
    }

    /**
     * Returns a status code, an optional redirect URL and a wait in milliseconds. Connection and
     * host-lookup failures while writing become 500, and encoding or other write-time I/O failures
     * become 400, all without throwing. An IOException from reading the response code or body
     * still reaches the caller.
     */
    @Throws(IOException::class)
    fun send(request: Any?): HttpResponse {
        val httpRequest = request as HttpRequest
        val backend = delegate as TransportBackend
        val url = httpRequest.url
        val logTag = "TRuntime." + "CctTransportBackend"
        if (Log.isLoggable(logTag, 4)) {
            Log.i(logTag, String.format("Making request to: %s", url))
        }
        val connection = httpRequest.url.openConnection() as HttpURLConnection
        // The connect timeout is fixed at 30 seconds, while the read timeout comes from the
        // backend.
        connection.setConnectTimeout(30000)
        connection.setReadTimeout(backend.readTimeout)
        connection.setDoOutput(true)
        // Redirects are not followed automatically, so a 301, 302 or 307 reaches the status check
        // below and is returned with its Location header.
        connection.setInstanceFollowRedirects(false)
        connection.setRequestMethod("POST")
        connection.setRequestProperty("User-Agent", "datatransport/3.3.0 android/")
        connection.setRequestProperty("Content-Encoding", "gzip")
        connection.setRequestProperty("Content-Type", "application/json")
        connection.setRequestProperty("Accept-Encoding", "gzip")
        val apiKey = httpRequest.apiKey
        // The API key header is added only when the request carries a key.
        if (apiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", apiKey)
        }
        try {
            // The nested use blocks close the gzip stream first and the connection's output stream
            // second, which writes the gzip trailer before the body ends. The JSON writer itself
            // is never closed, so the flush inside is what moves its buffered text into the gzip
            // stream.
            connection.getOutputStream().use { outputStream ->
                GZIPOutputStream(outputStream).use { stream ->
                    val encoder: JsonDataEncoder = backend.encoder
                    val body: BatchedRequest = httpRequest.body
                    val writer = BufferedWriter(OutputStreamWriter(stream))
                    val config = encoder.config as EncoderConfig
                    val valueWriter = JsonValueWriter(
                        writer,
                        config.objectEncoders,
                        config.valueEncoders,
                        config.fallbackEncoder,
                        config.ignoreNullValues
                    )
                    valueWriter.add(body)
                    valueWriter.finish()
                    valueWriter.jsonWriter.flush()
                }
            }
        } catch (e: ConnectException) {
            // ConnectException and UnknownHostException are subclasses of IOException. They must
            // be caught before the generic IOException clause, or they would be reported as 400
            // instead of 500.
            TransportLogging.error("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return HttpResponse(500, null, 0L)
        } catch (e: UnknownHostException) {
            TransportLogging.error("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return HttpResponse(500, null, 0L)
        } catch (e: EncodingException) {
            TransportLogging.error("CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return HttpResponse(400, null, 0L)
        } catch (e: IOException) {
            TransportLogging.error("CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return HttpResponse(400, null, 0L)
        }
        val responseCode = connection.getResponseCode()
        val statusTag = "TRuntime." + "CctTransportBackend"
        if (Log.isLoggable(statusTag, 4)) {
            Log.i(statusTag, String.format("Status Code: %d", responseCode))
        }
        TransportLogging.debug(connection.getHeaderField("Content-Type"), "CctTransportBackend", "Content-Type: %s")
        TransportLogging.debug(
            connection.getHeaderField("Content-Encoding"), "CctTransportBackend",
            "Content-Encoding: %s"
        )
        // Any status other than 301, 302 or 307 enters this branch. A code other than 200 returns
        // at once with zero wait, so 503 gives HttpResponse(503, null, 0).
        if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
            if (responseCode != 200) {
                return HttpResponse(responseCode, null, 0L)
            }
            connection.getInputStream().use { inputStream ->
                val stream: InputStream = if ("gzip" == connection.getHeaderField("Content-Encoding")) {
                    GZIPInputStream(inputStream)
                } else {
                    inputStream
                }
                stream.use { responseStream ->
                    val nextRequestMillis =
                        LogResponse.parse(BufferedReader(InputStreamReader(responseStream))).nextRequestWaitMillis
                    return HttpResponse(responseCode, null, nextRequestMillis)
                }
            }
        }
        // Only 301, 302 and 307 reach this point. They are returned with the Location header as
        // the redirect target and zero wait.
        val headerField = connection.getHeaderField("Location")
        return HttpResponse(responseCode, URL(headerField), 0L)
    }

    override fun onSuccess(o: Any?) {
        (delegate as SingleArgFunction).invoke(o)
    }

    /**
     * Kind 14 closes the tracked image whenever the task completes, whatever its outcome. Any
     * other kind treats the delegate as the remote-config owner.
     */
    override fun onComplete(task: PendingTask) {
        when (kind) {
            14 -> {
                val image: CloseableImage = delegate as TrackedImage
                image.close()
            }
            else -> {
                val remoteConfig = delegate as RemoteConfigDelegate
                // A task error is recorded to analytics first. Success is then checked on its own:
                // on success the debug message is logged and the config listener is notified,
                // otherwise a fetch-failed warning is logged.
                val e = task.error()
                if (e != null) {
                    val analytics: FirebaseAnalytics = AnalyticsReporter.analytics
                    AnalyticsReporter.recordException(e)
                }
                if (task.succeeded()) {
                    val activated = task.outcome() as Boolean?
                    AppLog.debug("RemoteConfigDelegate", MessageLambda(activated, 25))
                    (remoteConfig.callbacks.listener as ConfigListener).onActivated()
                } else {
                    AppLog.warn("RemoteConfigDelegate", FetchFailedMessage.INSTANCE)
                }
            }
        }
    }

    /**
     * Converts microseconds to a sample index as time times sample rate divided by one million,
     * clamped to 0 through totalSamples - 1. For example, 1,500,000 µs at 44100 gives 66150, and a
     * negative time clamps to 0.
     */
    override fun convert(timeUs: Long): Long {
        val metadata = delegate as StreamMetadata
        return MathUtils.constrain(timeUs * metadata.sampleRate / 1000000L, 0L, metadata.totalSamples - 1L)
    }

    /**
     * The delegate callable runs on every get, and whatever it throws passes straight out through
     * the failable supplier.
     */
    override fun get(): Any? {
        return (delegate as Functions.FailableCallable<*, *>).call()
    }

    override fun getType(): Type {
        return TypeUtils.a(delegate as Type?)
    }

    /**
     * Kind 10 removes a write observer, and any other kind removes an apply observer. In both
     * cases the registry list is read and reassigned while SnapshotRegistry.lock is held. Only the
     * apply-observer path then calls advance, after the lock is released.
     */
    fun unregister() {
        when (kind) {
            10 -> {
                val observer = delegate as kotlin.jvm.internal.n_2?
                synchronized(SnapshotRegistry.lock) {
                    SnapshotRegistry.writeObservers =
                        ListOps.without(SnapshotRegistry.writeObservers as List<*>?, observer)
                }
            }
            else -> {
                val observer = delegate as ApplyObserver?
                synchronized(SnapshotRegistry.lock) {
                    SnapshotRegistry.applyObservers =
                        ListOps.without(SnapshotRegistry.applyObservers as List<*>?, observer)
                }
                SnapshotRegistry.advance()
            }
        }
    }

    /**
     * Returns true while the activity's view model is not ready, so the hold lasts until ready
     * becomes true.
     */
    override fun shouldHold(): Boolean {
        val activity = delegate as MainActivity
        return !((activity.viewModelHolder as LazyValue).getValue() as MainViewModel).ready
    }

    /**
     * Only ZoomGesture events have any effect. A null controller or missing zoom state is ignored
     * silently, while a detached controller or disabled pinch-to-zoom only logs.
     */
    fun onGesture(event: GestureEvent?) {
        val container = delegate as PreviewContainer
        if (event is ZoomGesture) {
            val controller: ZoomController? = container.controller
            if (controller != null) {
                if (!controller.isAttached()) {
                    CameraLog.warn("CameraController", "Use cases not attached to camera.")
                } else if (!controller.pinchToZoomEnabled) {
                    CameraLog.debug("CameraController", "Pinch to zoom disabled.")
                } else {
                    val scale = event.scale
                    CameraLog.debug("CameraController", "Pinch to zoom with scale: " + scale)
                    Threads.checkMainThread()
                    // The new ratio is the current ratio times a factor. Below a scale of 1 the
                    // shrink is doubled, so scale 0.9 gives 0.8. Scale 0.4 gives -0.2, and the
                    // clamp then returns the minimum ratio. Above 1, MathHelper.scaleOffset is
                    // applied with the arguments 1, 2 and 1. The product is finally bounded by the
                    // min and max zoom ratios.
                    val zoomState = controller.zoomStateData.current() as ZoomState?
                    if (zoomState != null) {
                        // Zooming in and out is sped up by a factor of two, clamped to the supported range.
                        controller.setZoomRatio(
                            Math.min(
                                Math.max(
                                    zoomState.zoomRatio()
                                            * (if (scale > 1.0F) MathHelper.scaleOffset(scale, 1.0F, 2.0F, 1.0F)
                                    else 1.0F - (1.0F - scale) * 2.0F), zoomState.minZoomRatio()
                                ),
                                zoomState.maxZoomRatio()
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Kind 2 raises the image count under the forwarder's lock before forwarding, so the count
     * already includes the event when the forwarder handles it. Any other kind acquires the latest
     * image only to close it at once.
     */
    override fun onEvent(cameraEvent: CameraEvent?) {
        when (kind) {
            2 -> {
                val forwarder = delegate as ImageForwarder
                synchronized(forwarder.lock) {
                    forwarder.imageCount++
                }
                forwarder.forward(cameraEvent)
            }
            else -> {
                try {
                    // A null event throws NullPointerException here, which the
                    // IllegalStateException handler below does not catch.
                    val closeable: AutoCloseable? = cameraEvent!!.acquireLatest()
                    if (closeable != null) {
                        Threads.checkMainThread()
                        CameraLog.warn(
                            "CaptureNode",
                            "Discarding ImageProxy which was inadvertently acquired: " + closeable
                        )
                        closeable.close()
                    }
                } catch (e: IllegalStateException) {
                    // discarding is best effort
                }
            }
        }
    }

    /**
     * Ignores the incoming value and returns TaskUtil.completed built from the delegate payload.
     */
    override fun then(o: Any?): PendingTask? {
        return TaskUtil.completed(delegate as Payload?)
    }
}
