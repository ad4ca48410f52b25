/*
 * Checks that a reflected callable gets exactly as many arguments as it declares parameters, and
 * maps an offset into a start-to-end range, optionally counted from the far end.
 */
package app.util

import kotlin.reflect.KCallable

fun checkArgumentCount(callable: KCallable<*>, args: Array<Any?>) {
    val requiredCount = getParameterCount(callable)
    val providedCount = args.size

    if (requiredCount != providedCount) {
        throw IllegalArgumentException("Callable expects ${getParameterCount(callable)} arguments, but ${args
            .size} were provided.")
    }
}

/**
 * Maps [offset] into the range [start, end), counting from the other side when [reversed] is set.
 */
fun resolveOffset(offset: Int, start: Int, end: Int, reversed: Boolean): Int {
    // Example: start 2, end 10 and offset 5 give 3 when not reversed and 5 when reversed. An empty
    // or inverted range gives 0 when reversed and end - start otherwise.
    if (start < end) {
        if (if (reversed) end - start > offset else start <= offset) {
            return if (reversed) offset else offset - start
        }
        if (if (reversed) start <= offset else end - start > offset) {
            return if (reversed) offset - start else offset
        }
        if (!reversed) {
            return 0
        }
    } else if (reversed) {
        return 0
    }
    return end - start
}
