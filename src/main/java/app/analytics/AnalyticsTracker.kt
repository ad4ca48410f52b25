package app.analytics

import android.os.Bundle
import com.google.android.gms.internal.measurement.i0_2
import com.google.firebase.analytics.FirebaseAnalytics
import cz.bramenex.prilazo.library.analytics.model.AnalyticsEvent
import cz.bramenex.prilazo.library.analytics.model.AnalyticsParams
import cz.bramenex.prilazo.library.analytics.model.UserProperty
import k8.f_2
import n4.g_2
import app.util.R6_2

/**
 * Process-wide singleton. The init block runs on first access.
 */
object AnalyticsTracker {
    var currentScreen: String? = null
    val firebaseAnalytics: FirebaseAnalytics
    val crashlytics: u8.b_2

    init {
        // Double-checked locking means concurrent first access creates only one FirebaseAnalytics
        // instance.
        if (q8.a_2.a == null) {
            synchronized(q8.a_2.b) {
                if (q8.a_2.a == null) {
                    val app = f_2.c()
                    app.a()
                    q8.a_2.a = FirebaseAnalytics.getInstance(app.a)
                }
            }
        }
        firebaseAnalytics = q8.a_2.a!!
        // Missing Crashlytics makes object initialisation fail, so every later access fails too.
        crashlytics = f_2.c().b(u8.b_2::class.java) as u8.b_2?
            ?: throw NullPointerException("FirebaseCrashlytics component is not present.")
    }

    fun logEvent(event: AnalyticsEvent.Event, params: AnalyticsParams?) {
        R6_2.b("Analytics", EventLogMessage(event))
        val key = AnalyticsEvent.key(event)
        // Null params send the event with no bundle.
        val bundle = params?.toBundle()
        val firebaseAnalyticsInstance = firebaseAnalytics.a
        firebaseAnalyticsInstance.f(
            i0_2(
                firebaseAnalyticsInstance,
                null,
                key,
                bundle,
                false,
                2
            )
        )
    }

    fun logScreenView(
        arguments: Map<String, g_2>,
        screenName: String, screenClass: String
    ) {
        // A screen name that repeats back-to-back is dropped even when its class or arguments
        // differ. Two "Home" calls in a row give one event.
        if (screenName == currentScreen) {
            return
        }

        currentScreen = screenName
        val bundle = Bundle()
        bundle.putString("screen_name", screenName)
        bundle.putString("screen_class", screenClass)
        // Keys are prefixed, so "id" is sent as "argument_id".
        arguments.forEach { (key, value) ->
            bundle.putString("argument_$key", value.toString())
        }
        val firebaseAnalyticsInstance = firebaseAnalytics.a
        firebaseAnalyticsInstance.f(
            i0_2(
                firebaseAnalyticsInstance,
                null,
                "screen_view",
                bundle,
                false,
                2
            )
        )
    }

    fun recordException(exception: Throwable) {
        // The stack trace goes to the local log as well as to Crashlytics.
        exception.printStackTrace()
        val core = crashlytics.a
        core.o.a.a(t8.a_2(core, 12, exception))
    }

    fun logMessage(tag: String, name: String?, message: String) {
        // The name, when present, is joined with a leading slash. A null name adds nothing.
        val line = J2.a_2.g(tag, name?.let { "/$it" } ?: "", ": ", message)
        val core = crashlytics.a
        // Timestamp is relative to the Crashlytics session start
        val elapsed = System.currentTimeMillis() - core.d
        core.o.a.a(y8.n_2(core, elapsed, line, 0))
    }

    fun setUserProperty(property: UserProperty, value: String?) {
        // Kind 0 builds the log message lazily.
        R6_2.b("Analytics", DispatchLambda(property, 0, value))
        val propertyName = property.name
        val firebaseAnalyticsInstance = firebaseAnalytics.a
        firebaseAnalyticsInstance.f(
            i0_2(
                firebaseAnalyticsInstance,
                null,
                propertyName,
                value,
                false,
                0
            )
        )
    }
}
