/*
 * Extension helpers for waiting on a future that has already finished without losing an interrupt,
 * and for drawing a uniform random Long from an inclusive range, including ranges that reach
 * Long.MAX_VALUE.
 */
package app.util

import future.ResultFuture
import java.util.concurrent.ExecutionException
import kotlin.random.Random

object FutureRandomUtils {

    @JvmStatic
    @Throws(ExecutionException::class)
    fun <V> ResultFuture<V>.getUninterruptibly() {
        // Only finished futures are accepted, so get is not expected to wait. Its value is thrown
        // away, and only a failure, as ExecutionException, reaches the caller.
        check(isDone) { "Future was expected to be done: ${this@getUninterruptibly}" }
        var interrupted = false

        try {
            while (true) {
                try {
                    this@getUninterruptibly.get()
                    return
                } catch (e: InterruptedException) {
                    // An interrupt is recorded and get is tried again. The finally block then sets
                    // the thread's interrupt flag again, so callers still see the interrupt.
                    interrupted = true
                }
            }
        } finally {
            if (interrupted) Thread.currentThread().interrupt()
        }
    }

    @JvmStatic
    fun Random.nextLongInRange(range: LongRange): Long {
        if (range.isEmpty()) throw IllegalArgumentException("Cannot get random in empty range: $range")

        val start = range.first
        val end = range.last

        // The upper bound of nextLong is exclusive, so the range 3..7 becomes nextLong(3, 8).
        if (end < Long.MAX_VALUE) return nextLong(start, end + 1)

        // end + 1 would overflow, so draw from the range shifted down by one.
        if (start > Long.MIN_VALUE) return nextLong(start - 1, end) + 1

        // Only MIN_VALUE..MAX_VALUE reaches this line, and every Long is allowed in that range.
        return nextLong()
    }
}
