/*
 * Holds one chart entry with its canvas y and colour, printed as Point.
 */
package chart.marker

import chartdata.LineEntry

data class MarkerPoint(
    val entry: LineEntry,
    val canvasY: Float,
    val color: Int,
) {
    override fun toString(): String = "Point(entry=$entry, canvasY=$canvasY, color=$color)"
}
