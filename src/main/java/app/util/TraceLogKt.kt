/*
 * Sends verbose, debug and error lines to AnalyticsTracker with the level "V", "D" or "E",
 * evaluating the message lambda on every call. TraceEvents runs a block on an executor inside a
 * tracer section and reports the outcome both as live data and as a future.
 */
package app.util

import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.lifecycle.MutableLiveData
import androidx.work.Operation
import androidx.work.Tracer
import app.analytics.AnalyticsTracker
import java.util.concurrent.Executor

fun logVerbose(tag: String, message: () -> String) {
    AnalyticsTracker.log("V", tag, message())
}

// Starts the block and returns an operation that tracks it.
fun TraceEvents(tracer: Tracer, label: String, executor: Executor, block: () -> Unit): Operation {
    // The live data starts as IN_PROGRESS before the block runs.
    val liveData = MutableLiveData<Operation.State>(Operation.IN_PROGRESS)
    val future = CallbackToFutureAdapter.getFuture { completer ->
        executor.execute {
            // The section begins on the executor thread, so it wraps only the block's own run.
            tracer.beginSection(label)
            try {
                block()
                liveData.postValue(Operation.SUCCESS)
                completer.set(Operation.SUCCESS)
            } catch (t: Throwable) {
                liveData.postValue(Operation.State.FAILURE(t))
                completer.setException(t)
            } finally {
                // This runs in finally, so the section is closed whether the block returns or
                // throws.
                tracer.endSection()
            }
        }
    }
    return object : Operation {
        override fun getState() = liveData
        override fun getResult() = future
    }
}

fun logDebug(tag: String?, message: () -> String) {
    AnalyticsTracker.log("D", tag, message())
}

fun logError(tag: String, message: () -> String) {
    AnalyticsTracker.log("E", tag, message())
}
