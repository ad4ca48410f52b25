/*
 * Each invocation builds a "logEvent:" text carrying the analytics event's key, read through
 * AnalyticsEvent.
 */
package app.analytics

import cz.bramenex.prilazo.library.analytics.model.AnalyticsEvent
import kotlin.jvm.internal.Lambda

class LogEventAction(val event: AnalyticsEvent.Event) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any = "logEvent: ${with(AnalyticsEvent) { event.key() }}"
}
