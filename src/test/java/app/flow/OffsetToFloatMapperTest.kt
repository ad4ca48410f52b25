/*
 * Checks that OffsetToFloatMapper reports a drag start as a Point whose packed Long holds the x
 * float's bits in the high 32 bits and the y float's bits in the low 32.
 */
package app.flow

import androidx.compose.ui.geometry.Offset
import app.geometry.Point
import org.junit.Assert.assertEquals
import org.junit.Test

class OffsetToFloatMapperTest {
    @Test
    fun dragStartIsReportedAsAPointPackedLikeTheOffset() {
        var reported: Any? = null
        OffsetToFloatMapper(0) { reported = it }(Offset(3f, -4.5f))
        val packed = (reported as Point).packed
        assertEquals(3f, Float.fromBits((packed ushr 32).toInt()))
        assertEquals(-4.5f, Float.fromBits(packed.toInt()))
    }
}
