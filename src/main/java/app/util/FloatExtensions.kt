package app.util

/** True for a float without a fractional part, e.g. 12.0. */
val Float.isWhole: Boolean get() = this % 1f == 0f
