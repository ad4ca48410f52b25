package app.math

object MathUtils {
    /** Packs x into the high and y into the low 32 bits, as Compose's Offset does. */
    fun packPoint(x: Float, y: Float): Long =
        (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL)
}
