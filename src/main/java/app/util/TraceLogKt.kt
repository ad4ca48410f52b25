package app.util

import androidx.lifecycle.MutableLiveData
import app.analytics.AnalyticsTracker

/**
 * The message lambda is always evaluated, whatever the level.
 */
fun logVerbose(tag: String, message: () -> String) {
    AnalyticsTracker.log("V", tag, message())
}

// Starts the block and returns an operation that tracks it.
fun TraceEvents(tracer: O4.w_2, label: String, executor: A4.y_2, block: () -> Unit): O4.B_2 {
    // The live data starts as O4.B_2.c before the block runs.
    val liveData = MutableLiveData(O4.B_2.c)
    val future = app.ui.V2_2.a(O4.C_2(executor, tracer, label, block, liveData, 0))
    return O4.B_2(liveData, future)
}

fun logDebug(tag: String?, message: () -> String) {
    AnalyticsTracker.log("D", tag, message())
}

fun logError(tag: String, message: () -> String) {
    AnalyticsTracker.log("E", tag, message())
}
