/*
 * Gives overflow-aware Long arithmetic, which either throws or saturates on overflow, along with
 * division under a chosen RoundingMode, a binary GCD, and batching of a HashMap's entries.
 */
package app.util

import java.math.RoundingMode
import kotlin.math.abs

fun checkedAddLong(a: Long, b: Long): Long {
    val result = a + b
    // Overflow is only possible when a and b share a sign and the result's sign differs, e.g.
    // Long.MAX_VALUE + 1 wraps to Long.MIN_VALUE and throws.
    if (a xor b < 0 || a xor result >= 0) return result
    throw ArithmeticException("overflow: checkedAdd($a, $b)")
}

fun divideRounded(
    num: Long,
    denom: Long,
    mode: RoundingMode
): Long {
    // Division truncates toward zero and rem takes num's sign; a zero denom throws
    // ArithmeticException here.
    val div = num / denom
    val rem = num - denom * div
    if (rem == 0L) return div
    // The shift gives 0 or -1, so signum is 1 when num and denom share a sign and -1 otherwise,
    // the direction away from zero.
    val signum = 1 or ((num xor denom) shr 63).toInt()
    val increment = when (mode) {
        // rem is non-zero by this point, so UNNECESSARY always throws.
        RoundingMode.UNNECESSARY -> if (rem == 0L) return div else throw ArithmeticException("mode was UNNECESSARY, but rounding was necessary")
        RoundingMode.DOWN -> return div
        // For -7/2, div=-3 and signum=-1, so FLOOR gives -4 while UP also gives -4.
        RoundingMode.UP, RoundingMode.FLOOR -> signum.takeIf { mode == RoundingMode.UP || signum < 0 } ?: return div
        RoundingMode.CEILING -> signum.takeIf { signum > 0 } ?: return div
        RoundingMode.HALF_DOWN, RoundingMode.HALF_UP, RoundingMode.HALF_EVEN -> {
            val absRem = abs(rem)
            // Compares absRem with the rest of the divisor: negative means below half, zero an
            // exact tie. For 7/2 with HALF_EVEN, div=3 and the result is 0, so the odd div rounds
            // to 4.
            val cmpRemToHalfDivisor = absRem - (abs(denom) - absRem)
            if (0.let { if (cmpRemToHalfDivisor == 0L) mode == RoundingMode.HALF_UP || (mode == RoundingMode.HALF_EVEN && 1 and div.toInt() != 0) else cmpRemToHalfDivisor > 0 })
                signum else return div
        }
        else -> throw AssertionError()
    }
    return div + increment
}

// Binary GCD on the odd parts, then restores the common power of two.
fun gcd(a: Long, b: Long): Long {
    checkNonNegative(a, "a")
    checkNonNegative(b, "b")
    if (a == 0L)
        return b
    if (b == 0L)
        return a
    val aTwos = java.lang.Long.numberOfTrailingZeros(a)
    var x = a shr aTwos
    val bTwos = java.lang.Long.numberOfTrailingZeros(b)
    var y = b shr bTwos
    while (x != y) {
        val diff = x - y
        // minDiff is diff when diff is negative and 0 otherwise, so x becomes |x-y| and y becomes
        // min(x,y). For gcd(12,18) the odd parts 3 and 9 step to 3, and the result is 3 shl 1 = 6.
        val minDiff = diff and (diff shr 63)
        x = diff - minDiff - minDiff
        y += minDiff
        x = x shr java.lang.Long.numberOfTrailingZeros(x)
    }
    return x shl minOf(aTwos, bTwos)
}

// Hands the entries to the block in batches of at most 999.
fun <K : Any, V> HashMap<K, V>.chunkMap(block: (HashMap<K, V>) -> Unit) {
    // One map is reused for every batch and cleared after each call, so block must not keep the
    // reference; 2000 entries give batches of 999, 999 and 2.
    val chunkedData = HashMap<K, V>(999)
    var count = 0
    keys.forEach { key ->
        @Suppress("UNCHECKED_CAST")
        chunkedData[key] = get(key) as V
        count++
        if (count == 999) {
            block(chunkedData)
            chunkedData.clear()
            count = 0
        }
    }
    if (count > 0) {
        block(chunkedData)
    }
}

// Returns the product, or Long.MAX_VALUE / Long.MIN_VALUE when it overflows.
fun saturatedMultiply(a: Long, b: Long): Long {
    var leadingZeros =
        java.lang.Long.numberOfLeadingZeros(a) + java.lang.Long.numberOfLeadingZeros(a.inv()) +
                java.lang.Long.numberOfLeadingZeros(b) + java.lang.Long.numberOfLeadingZeros(b.inv())
    // A total above 65 guarantees the product fits; one below 64 guarantees overflow.
    if (leadingZeros > 65) {
        return a * b
    }
    // The shifted sign bit is 0 for same-signed operands, giving Long.MAX_VALUE, and 1 otherwise,
    // which wraps to Long.MIN_VALUE.
    val limit = Long.MAX_VALUE + (a xor b ushr 63)
    if (leadingZeros < 64 || (b == Long.MIN_VALUE && a < 0)) {
        return limit
    }
    val product = a * b
    // Borderline sizes are checked by dividing back, e.g. 2^32 times 2^32 never gets here because
    // its total of 62 already saturates.
    if (a != 0L && product / a != b) {
        return limit
    }
    return product
}
