package app.geometry

/** A point whose x and y floats are packed into one long (see [app.math.MathUtils.packPoint]). */
@JvmInline
value class Point(val packed: Long)
