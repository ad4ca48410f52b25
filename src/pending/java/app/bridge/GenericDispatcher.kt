/*
 * Routes calls from many callback interfaces into one class whose only state is the target, kind
 * and payload values fixed at construction; each override casts target and payload to the types
 * its caller expects. Where one interface method serves several callers (I, f, g, getAsBoolean,
 * k), kind picks the branch, and the other overrides ignore it. The longest path, a, turns one
 * batch of player event flags into session updates and PlaybackMetrics reports. It copies the
 * flagged event times, updates sessions, then derives DRM type, error codes, track formats,
 * network type and playback state, reporting each only when it changes. All mutable state lives in
 * the objects passed in.
 */
package app.bridge

import C0.i0_2
import D.s_2
import D.t0_2
import D.t_2
import D.u0_2
import F.B0_2
import F.d0_2
import F.e0_2
import F.l0_2
import O4.l
import O4.o_2
import Ue.B_2
import Ue.F_2
import Ue.n0_2
import X1.i
import X1.j_2
import adlog.NativeAdMessage
import ads.AdsLogMessages
import app.ads.AdsManager
import app.ads.ConsentFormListener
import app.ads.NativeAdLoader
import android.app.Activity
import android.content.Context
import android.media.DeniedByServerException
import android.media.MediaCodec
import android.media.MediaDrm
import android.media.MediaDrmResetException
import android.media.NotProvisionedException
import android.media.metrics.PlaybackMetrics
import android.net.Uri
import android.os.SystemClock
import android.system.ErrnoException
import android.system.OsConstants
import android.util.Log
import android.util.SparseArray
import android.view.Surface
import androidx.lifecycle.a0_2
import c0.y_2
import com.google.android.gms.internal.ads.HF
import com.google.android.gms.internal.ads.ib_2
import com.google.android.gms.internal.measurement.J1_2
import cz.bramenex.prilazo.app.system.MainActivity
import i3.M_2
import i3.X_2
import i3.p_2
import java.io.FileNotFoundException
import java.io.IOException
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Date
import java.util.HashMap
import java.util.Objects
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import java.util.function.Function
import kotlin.jvm.internal.n_2
import l3.h_2
import n3.z_2
import n4.q_2
import o7.H_2
import o7.J_2
import o7.N_2
import o7.u_2
import app.common.r_2
import org.apache.commons.lang3.Functions
import org.apache.commons.lang3.function.Failable
import org.apache.commons.lang3.function.FailableBooleanSupplier
import org.apache.commons.lang3.function.FailablePredicate
import org.apache.commons.lang3.function.TriConsumer
import org.apache.commons.lang3.function.TriFunction
import app.util.R6_2
import app.util.j5_2
import app.ui.x3_2
import s3.k_2
import app.uri.AppContextHolder
import app.uri.FetchUriSuspend
import app.core.y0_2
import y7.g_2

// Shared implementation of many callback interfaces; [kind] selects the behaviour where one interface is used by several callers.
class GenericDispatcher(
	val target: Any?,
	val kind: Int,
	val payload: Any?,
) : j_2, d0_2, t0_2, Z7.c_2, N6.c_2, s8.d_2, g_2, y7.a_2, FailableBooleanSupplier<Throwable>,
	Functions.FailableSupplier<Any?, Throwable>, Functions.FailableRunnable<Throwable>,
	TriConsumer<Any?, Any?, Any?>, TriFunction<Any?, Any?, Any?, Any?>,
	h_2, l3.g_2, h.b_2, u6.b_2 {

	constructor(executor: Executor, action: Bd.a_2) : this(executor, 6, action as n_2)

	/**
	 * Each branch hands the completer to the work it starts and returns a label or value; any kind
	 * not listed falls to the else branch, which treats target as a job and returns payload
	 * unchanged.
	 */
	override fun I(completer: i): Any? {
		when (kind) {
			1 -> {
				val cameraX = target as t_2
				// The time is taken before queuing, so the queued s_2 task receives the moment the
				// request was made rather than when it runs.
				val initStartTime = SystemClock.elapsedRealtime()
				val context = payload as Context
				val executor = cameraX.d
				executor.execute(s_2(cameraX, context, executor, 1, completer, initStartTime))
				return "CameraX initInternal"
			}
			3 -> {
				val surfaceRequest = target as u0_2
				(payload as AtomicReference<Any?>).set(completer)
				return "SurfaceRequest-surface-recreation(${surfaceRequest.hashCode()})"
			}
			6 -> {
				// The same flag goes to the listener registered on the completer and to the queued
				// task, so both see one state.
				val runLatch = AtomicBoolean(false)
				completer.a(o_2(runLatch, 1), l.INSTANCE)
				val delayedAction = payload as n_2
				val scheduledTask = A.e_2(runLatch, completer, delayedAction as Bd.a_2)
				(target as Executor).execute(scheduledTask)
				// Returns r_2.a instead of a label string.
				return r_2.a
			}
			7 -> {
				val cameraProvider = target as T.f_2
				val cameraX = payload as t_2
				// The init chain is built and its callback registered while holding
				// cameraProvider.a's lock.
				synchronized(cameraProvider.a) {
					val chainStart = J.d_2.a(J.l.Y)
					val initStage = A.g_2(S0.f_2(cameraX, 2), 9)
					val mainExecutor = j5_2.a()
					val initFuture = J.j_2.i(chainStart, initStage, mainExecutor)
					val initCallback = y0_2(completer, cameraX, false, 9)
					// y0_2 wraps the completer so the outcome of initFuture reaches it, with the
					// callback run on the j5_2.a() executor.
					initFuture.d(J.i(initFuture, 0, initCallback), j5_2.a())
				}
				return "ProcessCameraProvider-initializeCameraX"
			}
			8 -> {
				// The completer's hash code doubles as the stream id and appears in the returned
				// label, e.g. a hash of 255 gives
				// "androidx.camera.video.VideoCapture.streamUpdate[0xff]".
				val streamId: Int = completer.hashCode()
				val binding = payload as B0_2
				(binding.b.v0 as l0_2).a.put("androidx.camera.video.VideoCapture.streamUpdate", streamId)
				val cancellationTracker = AtomicBoolean(false)
				val streamUpdater = U.t_2(cancellationTracker, completer, binding)
				// The listener is registered on the completer before binding.b.c attaches the
				// updater, and both it and the updater hold the same flag.
				completer.a(A.e_2(cancellationTracker, binding, streamUpdater, 15), j5_2.a())
				binding.b.c(streamUpdater)
				return String.format("%s[0x%x]", "androidx.camera.video.VideoCapture.streamUpdate", completer.hashCode())
			}
			9 -> {
				val holder = target as X3.m
				val pending = holder.X as t2.b_2?
				if (pending != null) {
					// A pending entry must carry a non-null completer in a, or this throws.
					val previousCompleter = (pending.a as i?)!!
					previousCompleter.c()
				}
				holder.X = t2.b_2(completer, payload)
				return "PendingValue $payload"
			}
			10 -> {
				val textureView = target as y_2
				q7.l0_2.b("TextureViewImpl", "Surface set on Preview.")
				val surfaceRequest = textureView.h
				val mainExecutor = j5_2.a()
				val surfaceListener = E.d_2(completer, 4)
				// The surface may be null and is passed through as is.
				val surface = payload as Surface?
				surfaceRequest.b(surface, mainExecutor, surfaceListener)
				return "provideSurface[request=${textureView.h} surface=$surface]"
			}
			else -> {
				val job: n0_2 = target as F_2
				// Registers q_2, built from the completer and the job, through job.L.
				job.L(q_2(completer, 8, job))
				return payload
			}
		}
	}

	/**
	 * Target is the collector whose u0 holds the latest event time per event id, payload is the
	 * player, and input is the listener that receives every update.
	 */
	override fun a(input: Any?, flags: i3.n_2) {
		val analyticsCollector = target as q3.e_2
		val player = payload as M_2
		val listener = input as q3.j_2
		val allEventTimes = analyticsCollector.u0
		val eventTimes = SparseArray<q3.a_2>(flags.a.size())
		// Copies the event time of each flagged id; the !! throws if the collector has no time for
		// an id that is flagged.
		for (index in 0 until flags.a.size()) {
			val eventId = flags.a(index)
			val eventTime = (allEventTimes.get(eventId) as q3.a_2?)!!
			eventTimes.append(eventId, eventTime)
		}
		// With no flags set nothing happens, not even the state checks below.
		if (flags.a.size() != 0) {
			for (index in 0 until flags.a.size()) {
				val eventId = flags.a(index)
				val eventTime = eventTimes.get(eventId)!!
				// Id 0 switches the manager's timeline to eventTime.b under its lock; a session is
				// kept only when b(previous, new) holds and a(eventTime) is false, and a removed
				// session with e set is deactivated if active and then reported to d.
				if (eventId == 0) {
					val sessionManager = listener.b
					synchronized(sessionManager) {
						Objects.requireNonNull(sessionManager.d)
						val previousTimeline = sessionManager.e
						sessionManager.e = eventTime.b
						val iterator = sessionManager.c.values.iterator()
						while (iterator.hasNext()) {
							val session = iterator.next() as q3.f_2
							if (session.b(previousTimeline, sessionManager.e) && !session.a(eventTime)) {
								continue
							}
							iterator.remove()
							if (session.e) {
								if (session.a == sessionManager.f) {
									sessionManager.a(session)
								}
								sessionManager.d.d(eventTime, session.a)
							}
						}
						sessionManager.d(eventTime)
					}
				} else if (eventId == 11) {
					val sessionManager = listener.b
					val discontinuityReason = listener.k
					synchronized(sessionManager) {
						Objects.requireNonNull(sessionManager.d)
						val isAutoTransition = discontinuityReason == 0
						val iterator = sessionManager.c.values.iterator()
						while (iterator.hasNext()) {
							val session = iterator.next() as q3.f_2
							if (session.a(eventTime)) {
								iterator.remove()
								if (session.e) {
									val isActiveSession = session.a == sessionManager.f
									if (isAutoTransition && isActiveSession) {
										val activeSessionFlag = session.f
									}
									if (isActiveSession) {
										sessionManager.a(session)
									}
									sessionManager.d.d(eventTime, session.a)
								}
							}
						}
						sessionManager.d(eventTime)
					}
				} else {
					listener.b.e(eventTime)
				}
			}
			// One timestamp serves every report in this batch, so all times since creation match.
			val realtimeMs = SystemClock.elapsedRealtime()
			if (flags.a.get(0)) {
				val eventTime = eventTimes.get(0)!!
				if (listener.j != null) {
					listener.c(eventTime.b, eventTime.d)
				}
			}
			// Walks all groups and takes the first selected track whose format has non-null r; the
			// labelled break ends both loops at that match.
			if (flags.a.get(2) && listener.j != null) {
				val groupIterator = (player as p3.x_2).y().a.listIterator(0)
				var drmInitData: i3.l? = null
				search@ while (groupIterator.hasNext()) {
					val trackGroupInfo = groupIterator.next() as X_2
					for (trackIndex in 0 until trackGroupInfo.a) {
						if (trackGroupInfo.e[trackIndex]) {
							drmInitData = trackGroupInfo.b.d[trackIndex].r
							if (drmInitData != null) {
								break@search
							}
						}
					}
				}
				if (drmInitData != null) {
					val metricsBuilder = listener.j as PlaybackMetrics.Builder
					// Starts at 1 and changes only when a scheme equals one of three constants,
					// the first match winning; e.g. schemes [other, i3.g_2.e] give 2.
					var drmType = 1
					for (schemeIndex in 0 until drmInitData.Z) {
						val schemeUuid = drmInitData.T[schemeIndex].X
						if (schemeUuid == i3.g_2.d) {
							drmType = 3
							break
						} else if (schemeUuid == i3.g_2.e) {
							drmType = 2
							break
						} else if (schemeUuid == i3.g_2.c) {
							drmType = 6
							break
						}
					}
					q3.h_2.q(metricsBuilder, drmType)
				}
			}
			// Counts batches flagged with id 1011 in z.
			if (flags.a.get(1011)) {
				listener.z++
			}
			val playbackError = listener.n
			// A pending error in n is reported once and then cleared, so a later batch does not
			// report it again.
			if (playbackError != null) {
				val isPlayerNotReady = listener.v == 4
				val errorCode = playbackError.T
				val playbackErrorInfo: i0_2
				// Error code 1001 gives (20, 0) before any cause is examined.
				if (errorCode == 1001) {
					playbackErrorInfo = i0_2(20, 0)
				} else {
					val isRendererError: Boolean
					val rendererFormatSupport: Int
					if (playbackError is p3.j_2) {
						isRendererError = playbackError.Y == 1
						rendererFormatSupport = playbackError.w0
					} else {
						rendererFormatSupport = 0
						isRendererError = false
					}
					// Every other error must carry a cause, or the !! throws.
					val rawException = playbackError.cause!!
					if (rawException is IOException) {
						if (rawException is n3.t_2) {
							playbackErrorInfo = i0_2(5, rawException.Z)
						} else if (rawException !is n3.s_2 && rawException !is i3.F_2) {
							val isHttpException = rawException is n3.r_2
							if (!isHttpException && rawException !is z_2) {
								if (errorCode == 1002) {
									playbackErrorInfo = i0_2(21, 0)
								} else if (rawException is s3.c_2) {
									val drmCause = rawException.cause!!
									if (drmCause is MediaDrm.MediaDrmStateException) {
										val diagnosticCode = l3.s_2.p(drmCause.diagnosticInfo)
										// The diagnostic info goes through l3.s_2.p, then l3.s_2.o
										// picks the code: e.g. an o result of 6004 gives 25, any
										// value outside 6002 to 6005 gives 27, and the p value
										// becomes the sub-code.
										val drmErrorCode = when (l3.s_2.o(diagnosticCode)) {
											6002 -> 24
											6003 -> 28
											6004 -> 25
											6005 -> 26
											else -> 27
										}
										playbackErrorInfo = i0_2(drmErrorCode, diagnosticCode)
									} else if (l3.s_2.a >= 23 && drmCause is MediaDrmResetException) {
										playbackErrorInfo = i0_2(27, 0)
									} else if (drmCause is NotProvisionedException) {
										playbackErrorInfo = i0_2(24, 0)
									} else if (drmCause is DeniedByServerException) {
										playbackErrorInfo = i0_2(29, 0)
									} else if (drmCause is k_2) {
										playbackErrorInfo = i0_2(23, 0)
									} else if (drmCause is s3.a_2) {
										playbackErrorInfo = i0_2(28, 0)
									} else {
										playbackErrorInfo = i0_2(30, 0)
									}
								} else if (rawException is n3.o_2 && rawException.cause is FileNotFoundException) {
									val rootCause = rawException.cause!!.cause
									if (rootCause is ErrnoException && rootCause.errno == OsConstants.EACCES) {
										playbackErrorInfo = i0_2(32, 0)
									} else {
										playbackErrorInfo = i0_2(31, 0)
									}
								} else {
									playbackErrorInfo = i0_2(9, 0)
								}
							} else if (l3.k_2.c(listener.a).d() == 1) {
								playbackErrorInfo = i0_2(3, 0)
							} else {
								val networkCause = rawException.cause
								if (networkCause is UnknownHostException) {
									playbackErrorInfo = i0_2(6, 0)
								} else if (networkCause is SocketTimeoutException) {
									playbackErrorInfo = i0_2(7, 0)
								} else if (isHttpException && (rawException as n3.r_2).Y == 1) {
									playbackErrorInfo = i0_2(4, 0)
								} else {
									playbackErrorInfo = i0_2(8, 0)
								}
							}
						} else {
							playbackErrorInfo = i0_2(if (isPlayerNotReady) 10 else 11, 0)
						}
					} else {
						// For non-IO causes, renderer errors are sorted by format support first (0
						// or 1 gives 35, 3 gives 15, 2 gives 23), then other causes by type;
						// OutOfMemoryError shares code 14 with u3.k_2 but with sub-code 0.
						playbackErrorInfo = if (isRendererError && (rendererFormatSupport == 0 || rendererFormatSupport == 1)) {
							i0_2(35, 0)
						} else if (isRendererError && rendererFormatSupport == 3) {
							i0_2(15, 0)
						} else if (isRendererError && rendererFormatSupport == 2) {
							i0_2(23, 0)
						} else if (rawException is u3.m) {
							i0_2(13, l3.s_2.p(rawException.Z))
						} else if (rawException is u3.k_2) {
							i0_2(14, rawException.T)
						} else if (rawException is OutOfMemoryError) {
							i0_2(14, 0)
						} else if (rawException is r3.f_2) {
							i0_2(17, rawException.T)
						} else if (rawException is r3.g_2) {
							i0_2(18, rawException.T)
						} else if (rawException is MediaCodec.CryptoException) {
							val cryptoErrorCode = rawException.errorCode
							val drmErrorCode = when (l3.s_2.o(cryptoErrorCode)) {
								6002 -> 24
								6003 -> 28
								6004 -> 25
								6005 -> 26
								else -> 27
							}
							i0_2(drmErrorCode, cryptoErrorCode)
						} else {
							i0_2(22, 0)
						}
					}
				}
				listener.c.reportPlaybackErrorEvent(q3.i.f()
					.setTimeSinceCreatedMillis(realtimeMs - listener.d)
					.setErrorCode(playbackErrorInfo.a)
					.setSubErrorCode(playbackErrorInfo.b)
					.setException(playbackError)
					.build())
				// Sets A, as the playback state report below also does.
				listener.A = true
				listener.n = null
			}
			// Only when the selection has video, audio or text does each missing kind that still
			// has a remembered format get cleared and reported with a null format; with none of
			// the three, nothing is cleared.
			if (flags.a.get(2)) {
				val trackSelectionInfo = (player as p3.x_2).y()
				val hasVideo = trackSelectionInfo.a(2)
				val hasAudio = trackSelectionInfo.a(1)
				val hasText = trackSelectionInfo.a(3)
				if (hasVideo || hasAudio || hasText) {
					if (!hasVideo && listener.r != null) {
						val trigger = if (listener.r == null) 1 else 0
						listener.r = null
						listener.e(1, realtimeMs, null, trigger)
					}
					if (!hasAudio && listener.s != null) {
						val trigger = if (listener.s == null) 1 else 0
						listener.s = null
						listener.e(0, realtimeMs, null, trigger)
					}
					if (!hasText && listener.t != null) {
						val trigger = if (listener.t == null) 1 else 0
						listener.t = null
						listener.e(2, realtimeMs, null, trigger)
					}
				}
			}
			// Pending formats o, p and q come from invoke; video is applied only when v is not -1
			// and otherwise stays pending for a later batch, while audio and text are consumed
			// whenever a() accepts them. The trigger is 1 for a first format and 0 for a change.
			if (listener.a(listener.o)) {
				val videoFormat = listener.o.X as p_2
				if (videoFormat.v != -1) {
					if (listener.r != videoFormat) {
						val trigger = if (listener.r == null) 1 else 0
						listener.r = videoFormat
						listener.e(1, realtimeMs, videoFormat, trigger)
					}
					listener.o = null
				}
			}
			if (listener.a(listener.p)) {
				val audioFormat = listener.p.X as p_2
				if (listener.s != audioFormat) {
					val trigger = if (listener.s == null) 1 else 0
					listener.s = audioFormat
					listener.e(0, realtimeMs, audioFormat, trigger)
				}
				listener.p = null
			}
			if (listener.a(listener.q)) {
				val textFormat = listener.q.X as p_2
				if (listener.t != textFormat) {
					val trigger = if (listener.t == null) 1 else 0
					listener.t = textFormat
					listener.e(2, realtimeMs, textFormat, trigger)
				}
				listener.q = null
			}
			// Maps the l3.k_2 value to the network type, e.g. 3 gives 4 and 7 gives 3; unlisted
			// values such as 6 or 8 give 1. It is reported only when it differs from m.
			val networkType = when (l3.k_2.c(listener.a).d()) {
				0 -> 0
				1 -> 9
				2 -> 2
				3 -> 4
				4 -> 5
				5 -> 6
				7 -> 3
				9 -> 8
				10 -> 7
				else -> 1
			}
			if (networkType != listener.m) {
				listener.m = networkType
				listener.c.reportNetworkEvent(q3.h_2.b().setNetworkType(networkType).setTimeSinceCreatedMillis(realtimeMs - listener.d).build())
			}
			val exoPlayer = player as p3.x_2
			// u is cleared whenever the player state C() is not 2.
			if (exoPlayer.C() != 2) {
				listener.u = false
			}
			exoPlayer.Z()
			// w is cleared when g0.f is null and set when flag 10 is present with f non-null;
			// otherwise it keeps its value.
			if (exoPlayer.g0.f == null) {
				listener.w = false
			} else if (flags.a.get(10)) {
				listener.w = true
			}
			val playbackState = exoPlayer.C()
			// Checks run in order: u gives 5, w gives 13, then player state 4 gives 11. State 2
			// gives 2 when l was 0, 2 or 12, else 7 if B() is false, 10 if g0.n is not 0, or 6.
			// State 3 gives 4, 9 or 3 the same way; state 1 gives 12 unless l is 0, and other
			// states keep l. E.g. state 2 after l = 3, B() true and n = 0 gives 6.
			val state = if (listener.u) {
				5
			} else if (listener.w) {
				13
			} else if (playbackState == 4) {
				11
			} else if (playbackState == 2) {
				val previousState = listener.l
				if (previousState != 0 && previousState != 2 && previousState != 12) {
					if (!exoPlayer.B()) {
						7
					} else {
						exoPlayer.Z()
						if (exoPlayer.g0.n != 0) 10 else 6
					}
				} else {
					2
				}
			} else if (playbackState == 3) {
				if (!exoPlayer.B()) {
					4
				} else {
					exoPlayer.Z()
					if (exoPlayer.g0.n != 0) 9 else 3
				}
			} else if (playbackState != 1 || listener.l == 0) {
				listener.l
			} else {
				12
			}
			// The state is reported only when it changes.
			if (listener.l != state) {
				listener.l = state
				listener.A = true
				listener.c.reportPlaybackStateEvent(q3.i.h()
					.setState(listener.l)
					.setTimeSinceCreatedMillis(realtimeMs - listener.d)
					.build())
			}
			// Id 1028 deactivates the active session, then removes every session, reporting those
			// with e set; here d may be null and is checked, unlike in the id 0 and 11 paths.
			if (flags.a.get(1028)) {
				val sessionManager = listener.b
				val eventTime = eventTimes.get(1028)!!
				synchronized(sessionManager) {
					val activeSessionId = sessionManager.f
					if (activeSessionId != null) {
						val activeSession = (sessionManager.c.get(activeSessionId) as q3.f_2?)!!
						sessionManager.a(activeSession)
					}
					val iterator = sessionManager.c.values.iterator()
					while (iterator.hasNext()) {
						val session = iterator.next() as q3.f_2
						iterator.remove()
						if (session.e) {
							val sessionListener = sessionManager.d
							if (sessionListener != null) {
								sessionListener.d(eventTime, session.a)
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Passes target and payload as two TriConsumers with the three arguments to TriConsumer.b.
	 */
	override fun accept(t: Any?, u: Any?, v: Any?) {
		TriConsumer.b(target as TriConsumer<Any?, Any?, Any?>, payload as TriConsumer<Any?, Any?, Any?>, t, u, v)
	}

	override fun apply(t: Any?, u: Any?, v: Any?): Any? {
		return TriFunction.c(target as TriFunction<Any?, Any?, Any?, Any?>, payload as Function<Any?, Any?>, t, u, v)
	}

	/**
	 * A destroyed activity gets ad.a() and the ad is not stored; otherwise the ad is added under
	 * the loader's lock and published as current only when none is current and canPublish is set,
	 * with currentAdTime recording when.
	 */
	override fun d(ad: ib_2) {
		val activity: Activity = target as MainActivity
		val nativeAdsData = payload as NativeAdLoader
		R6_2.d("NativeAdsData", NativeAdMessage(ad, 8))
		if (activity.isDestroyed) {
			ad.a()
		} else {
			synchronized(nativeAdsData) {
				nativeAdsData.loadedAds.add(ad)
				if (nativeAdsData.currentAd.value == null && nativeAdsData.canPublish) {
					val currentAd = nativeAdsData.currentAd
					currentAd.n(null, ad)
					nativeAdsData.currentAdTime = System.currentTimeMillis()
				}
			}
		}
	}

	/**
	 * Kind 28 deletes the payload ids from events and skips the statement when no ids are given;
	 * otherwise each payload entry, whose value must be an Int, is recorded with i() as a count
	 * with reason INVALID_PAYLOD under its key.
	 */
	override fun f(): Any? {
		when (kind) {
			28 -> {
				val eventStore = (target as s6.h_2).c as t6.h_2
				val eventIds = payload as Iterable<*>
				if (eventIds.iterator().hasNext()) {
					val statement = "DELETE FROM events WHERE _id in " + t6.h_2.n(eventIds)
					eventStore.c().compileStatement(statement).execute()
				}
				return null
			}
			else -> {
				val uploader = target as s6.h_2
				for (entry in (payload as HashMap<*, *>).entries) {
					val count = (entry.value as Int).toLong()
					val reason = p6.c_2.INVALID_PAYLOD
					val payloadName = entry.key as String
					(uploader.i as t6.h_2).i(count, reason, payloadName)
				}
				return null
			}
		}
	}

	/**
	 * Kind 15 records the fetch outcome: success stores status -1 and the payload date, an m9.e_2
	 * failure stores 2, other failures store 1, and a failure without exception stores nothing;
	 * the task is returned unchanged.
	 */
	override fun g(task: y7.n_2): Any? {
		when (kind) {
			15 -> {
				val fetchHandler = target as n9.f_2
				val date = payload as Date
				if (task.i()) {
					val metadata = fetchHandler.g
					synchronized(metadata.b) {
						metadata.a.edit().putInt("last_fetch_status", -1)
							.putLong("last_fetch_time_in_millis", date.time).apply()
					}
				} else {
					val exception = task.f()
					if (exception != null) {
						if (exception is m9.e_2) {
							val metadata = fetchHandler.g
							synchronized(metadata.b) {
								metadata.a.edit().putInt("last_fetch_status", 2).apply()
							}
						} else {
							val metadata = fetchHandler.g
							synchronized(metadata.b) {
								metadata.a.edit().putInt("last_fetch_status", 1).apply()
							}
						}
					}
				}
				return task
			}
			16 -> {
				val customHeaders = payload as HashMap<String, String>
				// Kind 16 passes the task, 0L and the header map to target's b.
				return (target as n9.f_2).b(task, 0L, customHeaders)
			}
			else -> {
				// The else branch handles one connection attempt; b is true only while connecting,
				// and c is set to 8 on a 200 response.
				val realtimeClient = target as n9.k_2
				val connectionTask = payload as y7.n_2
				var responseCode: Int? = null
				var connection: HttpURLConnection? = null
				try {
					// A failed task throws into the catch below, leaving responseCode null;
					// finally then counts it as retryable, calls k and then h().
					if (!connectionTask.i()) {
						throw IOException(connectionTask.f())
					}
					synchronized(realtimeClient) {
						realtimeClient.b = true
					}
					connection = connectionTask.g() as HttpURLConnection
					responseCode = connection.responseCode
					if (responseCode == 200) {
						synchronized(realtimeClient) {
							realtimeClient.c = 8
						}
						realtimeClient.o.d(n9.i.f, 0)
						realtimeClient.j(connection).j()
					}
				} catch (exception: IOException) {
					Log.d("FirebaseRemoteConfig", "Exception connecting to real-time RC backend. Retrying the connection...", exception)
				} finally {
					n9.k_2.b(connection)
					synchronized(realtimeClient) {
						realtimeClient.b = false
					}
					// A retry is scheduled when no response code was read or n9.k_2.d accepts the
					// code.
					val isRetryable = responseCode == null || n9.k_2.d(responseCode)
					if (isRetryable) {
						realtimeClient.k(Date(System.currentTimeMillis()))
					}
					if (!isRetryable && responseCode != 200) {
						val message = String.format("Unable to connect to the server. Try again in a few minutes. HTTP status code: %d",
							responseCode)
						// Only reached with a response code, so connection was assigned; a 403
						// uses the text that n9.k_2.f reads from the error stream.
						val failureMessage = if (responseCode == 403) n9.k_2.f(connection!!.errorStream) else message
						realtimeClient.g(m9.f_2(responseCode!!, 0, failureMessage))
					} else {
						realtimeClient.h()
					}
				}
				// Returns x3_2.i(null) on every path that does not throw.
				return x3_2.i(null)
			}
		}
	}

	/**
	 * Passes target as a FailableFunction, together with payload, to Functions.c.
	 */
	override fun get(): Any? {
		return Functions.c(target as Functions.FailableFunction<Any?, Any?, Throwable>, payload)
	}

	/**
	 * Kind 18 calls Functions.k; every other kind calls Failable.q, each with target as a
	 * predicate and payload as its argument.
	 */
	override fun getAsBoolean(): Boolean {
		return when (kind) {
			18 -> Functions.k(target as Functions.FailablePredicate<Any?, Throwable>, payload)
			else -> Failable.q(target as FailablePredicate<Any?, Throwable>, payload)
		}
	}

	/**
	 * Reads the Context from the container, gets a version from payload's e, and pairs it with
	 * target's string in l9.a_2.
	 */
	override fun h(container: w.Q_2): Any? {
		val context = container.b(Context::class.java) as Context
		val version = (payload as l9.d_2).e(context)
		return l9.a_2(target as String, version)
	}

	/**
	 * After logging, a b() value other than 3 is logged, and the code goes on either way; when
	 * N_2.a() is true the callback gets a(null) at once and no form is built.
	 */
	override fun i() {
		val adsManager = target as AdsManager
		val activity = payload as Activity
		R6_2.d("AdsDelegate", AdsLogMessages.CONSENT_INFO_UPDATED)
		val consentInformation = adsManager.consentInformation
		if (consentInformation.b() != 3) {
			R6_2.d("AdsDelegate", AdsLogMessages.CONSENT_NOT_OBTAINED)
		}
		val formCallback = ConsentFormListener(adsManager)
		if (((o7.b_2.o(activity).x0 as H_2).a_3() as N_2).a()) {
			formCallback.a(null)
		} else {
			val formLoader = (o7.b_2.o(activity).v0 as H_2).a_3() as o7.i
			u_2.a()
			val successListener = X4.l(activity, 20, formCallback)
			val failureListener = X3.m(formCallback, 26)
			u_2.a()
			val cachedForm = formLoader.c.get() as o7.j_2?
			if (cachedForm == null) {
				failureListener.b(o7.M_2(3, "No available form can be built.").a())
			} else {
				val component = formLoader.a.a_3() as o7.c_2
				val graph = component.a
				val handler = H_2.b(Rf.k_2(graph.Y as J_2, 27))
				val formProvider = J_2(cachedForm)
				val formHolder = X3.m(27, false)
				val appProvider = graph.Y as J_2
				val threadProvider = graph.Z as H_2
				val config = w.Q_2(appProvider, handler, graph.w0 as H_2, graph.y0 as X4.e_2, formHolder, threadProvider, 9)
				val measurementTask = J1_2(handler, config)
				val formFactory = H_2.b(w.Q_2(appProvider, graph.u0 as H_2, handler, threadProvider, formProvider, measurementTask, 8))
				// The newly created holder must not have X set yet; its factory is assigned once
				// before b registers both listeners.
				if (formHolder.X != null) {
					throw IllegalStateException()
				}
				formHolder.X = formFactory
				(formHolder.a_3() as o7.h_2).b(successListener, failureListener)
			}
		}
	}

	/**
	 * Stores the load's format as pending for a() to apply in a later batch, only when the event
	 * time has a media period; T 0 or 2 fills the video slot o, 1 audio p, 3 text q, and other
	 * values are ignored.
	 */
	override fun invoke(input: Any?) {
		val listener = input as q3.j_2
		val eventTime = target as q3.a_2
		val mediaPeriodId = eventTime.d
		if (mediaPeriodId != null) {
			val loadData = payload as HF
			val trackFormat = (loadData.Z as p_2?)!!
			val sessionId = listener.b.c(eventTime.b, mediaPeriodId)
			val pendingFormat = X4.e_2(trackFormat, 22, sessionId)
			when (loadData.T) {
				0, 2 -> listener.o = pendingFormat
				1 -> listener.p = pendingFormat
				3 -> listener.q = pendingFormat
			}
		}
	}

	/**
	 * YUV is chosen only when payload's c.a() and transformationInfo.d are both true; the renderer
	 * is updated and w called with Y only when the format differs from D0.
	 */
	override fun j(transformationInfo: D.j_2) {
		val effect = target as O.d_2
		var inputFormat = Q.f_2.DEFAULT
		if ((payload as u0_2).c.a() && transformationInfo.d) {
			inputFormat = Q.f_2.YUV
		}
		val renderer = effect.T
		Q.i.d(renderer.Z as AtomicBoolean, true)
		Q.i.c(renderer.v0 as Thread)
		if ((renderer.D0 as Q.f_2) != inputFormat) {
			renderer.D0 = inputFormat
			renderer.w(renderer.Y)
		}
	}

	/**
	 * The event itself is unused; kind 2 passes target as a camera, and other kinds pass target as
	 * a component, to payload's k.
	 */
	override fun k(event: e0_2) {
		when (kind) {
			2 -> {
				val camera = target as D.l0_2
				(payload as d0_2).k(camera)
			}
			else -> {
				val component = target as l9.c_2
				(payload as d0_2).k(component)
			}
		}
	}

	/**
	 * Only RESULT_OK with a non-null data Uri starts FetchUriSuspend through B_2.y on
	 * a0_2.h(activity); a cancelled or empty result is ignored.
	 */
	override fun o(input: Any?) {
		val result = input as h.a_2
		val activity = target as MainActivity
		val holder = payload as AppContextHolder
		if (result.T == Activity.RESULT_OK) {
			val intent = result.X
			val selectedFileUri: Uri? = intent?.data
			if (selectedFileUri != null) {
				B_2.y(a0_2.h(activity), null, null, FetchUriSuspend(holder, selectedFileUri, null), 3)
			}
		}
	}

	/**
	 * The input is ignored; the cache's c gets a task built from the container under the cache
	 * lock, and a separate task built from the same container is returned.
	 */
	override fun p(input: Any?): y7.n_2 {
		val cache = target as n9.c_2
		val container = payload as n9.d_2
		synchronized(cache) {
			cache.c = x3_2.i(container)
		}
		return x3_2.i(container)
	}

	/**
	 * Passes target as a FailableConsumer, together with payload, to Functions.g.
	 */
	override fun run() {
		Functions.g(target as Functions.FailableConsumer<Any?, Throwable>, payload)
	}
}
