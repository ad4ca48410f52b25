package app.util

/** Throws IllegalArgumentException when [x] is negative; [role] names it in the message. */
fun checkNonNegative(x: Long, role: String): Long {
    require(x >= 0) { "$role ($x) must be >= 0" }
    return x
}
