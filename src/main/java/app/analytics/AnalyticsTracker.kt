/*
 * Forwards app events, screen views, user identity and user properties to Firebase Analytics, and
 * sends exceptions and breadcrumb lines to Crashlytics. Both clients are created once, when the
 * object is first used. The analytics client gets its context from Koin's global container, so
 * Koin must already be started before any member is touched.
 */
package app.analytics

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import cz.bramenex.prilazo.library.analytics.model.AnalyticsEvent
import cz.bramenex.prilazo.library.analytics.model.AnalyticsParams
import cz.bramenex.prilazo.library.analytics.model.UserProperty
import androidx.navigation.NavArgument
import app.util.logVerbose
import org.koin.core.context.GlobalContext

object AnalyticsTracker {
    var currentScreen: String? = null
    val firebaseAnalytics: FirebaseAnalytics
    val crashlytics: FirebaseCrashlytics

    init {
        firebaseAnalytics = FirebaseAnalytics.getInstance(GlobalContext.get().get())
        crashlytics = FirebaseCrashlytics.getInstance()
    }

    fun logEvent(event: AnalyticsEvent.Event, params: AnalyticsParams? = null) {
        logVerbose("Analytics") { LogEventAction(event)().toString() }
        val key = with(AnalyticsEvent) { event.key() }
        val bundle = params?.toBundle()
        firebaseAnalytics.logEvent(key, bundle)
    }

    fun logScreenView(
        arguments: Map<String, NavArgument>,
        screenName: String, screenClass: String
    ) {
        // Repeated reports of the same screen name are dropped, so navigating again to the current
        // screen logs no second screen_view. Only the name is compared; the class and the
        // arguments are not.
        if (screenName == currentScreen) {
            return
        }

        currentScreen = screenName
        val bundle = Bundle()
        bundle.putString("screen_name", screenName)
        bundle.putString("screen_class", screenClass)
        // Each navigation argument becomes a string entry prefixed with argument_. For example,
        // key id gives argument_id, holding the NavArgument's toString().
        arguments.forEach { (key, value) ->
            bundle.putString("argument_$key", value.toString())
        }
        firebaseAnalytics.logEvent("screen_view", bundle)
    }

    fun recordException(exception: Throwable) {
        exception.printStackTrace()
        crashlytics.recordException(exception)
    }

    fun log(tag: String, name: String?, message: String) {
        // Builds tag/name: message, or tag: message when name is null. For example, tag Net, a
        // null name and message timeout give Net: timeout.
        val line = tag + (name?.let { "/$it" } ?: "") + ": " + message
        crashlytics.log(line)
    }

    fun setUserId(userId: String?) {
        logVerbose("Analytics") { UserIdAction(userId, 0)().toString() }
        firebaseAnalytics.setUserId(userId)
    }

    fun setUserProperty(property: UserProperty, value: String?) {
        logVerbose("Analytics") { "setUserProperty: $property = $value" }
        val propertyName = property.name
        firebaseAnalytics.setUserProperty(propertyName, value)
    }
}
