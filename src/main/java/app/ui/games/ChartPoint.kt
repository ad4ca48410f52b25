/*
 * Immutable chart point: BigDecimal coordinates plus its ChartValue.
 */
package app.ui.games

import java.math.BigDecimal

data class ChartPoint(
    val x: BigDecimal,
    val y: BigDecimal,
    val value: ChartValue
) {
    /**
     * New point that keeps only this one's y.
     */
    fun withX(x: BigDecimal, value: ChartValue): ChartPoint {
        return ChartPoint(x = x, y = y, value = value)
    }
}
