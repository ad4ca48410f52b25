/*
 * Holds a marker's x, its canvas x and a growable points list; equality and hashing use all three.
 */
package chart.marker

import com.google.android.gms.internal.measurement.A2_2

class MutableLineMarkerTarget(
    markerX: Float,
    canvasX: Float,
) {
    val markerX: Float
    val canvasX: Float
    val points: MutableList<Any>

    init {
        this.markerX = markerX
        this.canvasX = canvasX
        this.points = ArrayList()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is MutableLineMarkerTarget) {
            return false
        }
        val otherMarkerX = other.markerX
        // The floats are compared with compareTo, so NaN equals NaN and 0f differs from -0f,
        // unlike ==.
        if (markerX.compareTo(otherMarkerX) != 0) {
            return false
        }
        if (canvasX.compareTo(other.canvasX) != 0) {
            return false
        }
        if (points != other.points) {
            return false
        }
        return true
    }

    /**
     * points is mutable, so the hash changes when entries are added. A target used as a map key or
     * set member must not be changed while it is stored there.
     */
    override fun hashCode(): Int {
        return points.hashCode() +
            A2_2.c(canvasX, markerX.hashCode() * 31, 31)
    }

    override fun toString(): String {
        val sb: StringBuilder = StringBuilder("MutableLineCartesianLayerMarkerTarget(x=")
        sb.append(markerX)
        sb.append(", canvasX=")
        sb.append(canvasX)
        sb.append(", points=")
        sb.append(points)
        sb.append(')')
        return sb.toString()
    }
}
