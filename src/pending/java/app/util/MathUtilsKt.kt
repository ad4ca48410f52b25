package app.util

import androidx.compose.foundation.MutatePriority
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.pow
import kotlin.math.round

// Compares the two values after rounding their difference to two decimals.
fun approximatelyEquals(value: Float, other: Float, tolerance: Float): Boolean =
    roundTo(2, abs(value - other)) <= tolerance

suspend fun <T> performTransaction(resource: C0.u_2<T>, value: T, duration: Float) {
    resource.a(value, MutatePriority.Default, C0.e_2(resource, duration, null, 0))
}

// Rounds half to even at the given number of decimals.
fun roundTo(d: Int, f: Float): Float {
    // NaN is returned as is, before any scaling.
    if (f.isNaN()) return f
    val temp = 10.0.pow(d)
    // With d = 1, 0.25f scales to 2.5, rounds to 2 and gives 0.2.
    return (round(f * temp) / temp).toFloat()
}

/**
 * A fraction of 0 gives start and 1 gives stop. Values outside 0..1 extrapolate, e.g. lerp(10, 20,
 * 1.5) = 25.
 */
fun lerp(start: Float, stop: Float, fraction: Float): Float = fraction * stop + (1 - fraction) * start

fun floatToString(f: Float): String {
    val decimals = 1
    val decimalInteger = max(decimals, 0)
    val factor = 10.0f.pow(decimalInteger)
    val shifted = f * factor
    val truncated = shifted.toInt()
    // Rounds half up by hand.
    val rounded = (if (shifted - truncated >= 0.5f) truncated + 1 else truncated) / factor
    if (decimalInteger > 0) {
        return rounded.toString()
    }
    return rounded.toInt().toString()
}

suspend fun <I> runSuspendSafely(inputs: () -> I, block: suspend (I) -> Unit) {
    try {
        Ue.B_2.j(C0.j_2(inputs, block, null))
    } catch (finished: C0.a_2) {
        // Stopping early through this signal is expected.
    }
}

/**
 * Both zeros compare equal here, so either one comes back as 0.0f.
 */
fun normalizeNegativeZero(value: Float): Float = if (value == -0.0f) 0.0f else value
