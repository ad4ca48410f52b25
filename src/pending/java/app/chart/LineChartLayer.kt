/*
 * Prepares line-chart values for drawing. updateValues normalises a series to the y range and
 * hands it, together with the values last published, to dataStore. updateStore then interpolates
 * between those two by a fraction and writes the result into a settings map under extraKey, or
 * removes that key when there is no target. updateInsets reserves vertical room for the thickest
 * line or point. forEachPointInBounds maps points near the visible x range to pixel positions
 * inside bounds and passes them to a PointConsumer. seriesMap is a read-only view of seriesByKey.
 */
package app.chart

import Ue.B_2
import android.graphics.Path
import android.graphics.RectF
import axis.AxisPosition
import callbacks.PointConsumer
import core.ChartDrawContext
import core.ChartInsets
import core.ChartLayer
import core.ChartLayerContext
import core.HorizontalDimensions
import extensions.getStart
import extras.DataStore
import settings.map.SettingsMap
import keys.StoreKey
import model.ChartValues
import model.Point
import model.Series
import model.SeriesValues
import model.Value
import model.ValueStore
import kotlin.coroutines.coroutineContext

public open class LineChartLayer(var lines: List<LineData>) : ChartLayer {
    val insets: ChartInsets = ChartInsets(0)
    val bounds: RectF = RectF()
    var valueStore: ValueStore = ValueStore()
    var pointSpacing: Float = 32f
    var marker: AxisPosition? = null

    var dataStore: DataStore = DataStore()
    val seriesByKey: LinkedHashMap<Any, LineData> = LinkedHashMap()
    val linePath: Path = Path()
    val areaPath: Path = Path()
    /**
     * Key shared by updateStore, which writes under it, and updateValues, which reads the last
     * published values back from it.
     */
    val extraKey: StoreKey = StoreKey(9)

    val seriesMap: Map<Any, LineData> = seriesByKey

    // Interpolates between the previous and the target values by [fraction] and publishes the result.
    open suspend fun updateStore(extraStore: SettingsMap, fraction: Float) {
        val store = dataStore
        val targetValues = store.targetValues
        val seriesValues = if (targetValues != null) {
            // A line whose transitions all lack an end becomes null and is dropped, so the result
            // can hold fewer lines than there are transitions.
            val interpolatedLines = store.transitions.mapNotNull { transitions ->
                transitions.mapNotNull { (x, transition) ->
                    B_2.l(coroutineContext)
                    val end = transition.end
                    val value = if (end != null) {
                        val start = transition.start?.y ?: 0f
                        // A missing start counts as 0. For example, start 0.2, end 0.8 and
                        // fraction 0.5 give (0.8 - 0.2) * 0.5 + 0.2 = 0.5.
                        Value((end.y - start) * fraction + start)
                    } else {
                        null
                    }
                    value?.let { x to it }
                }.takeIf { it.isNotEmpty() }?.toMap()
            }
            val previousValues = store.previousValues
            // With no previous values, opacity interpolates up from 0 and the baseline stays at
            // the target.
            val previousOpacity = previousValues?.opacity ?: 0f
            val targetBaseline = targetValues.baseline
            val startBaseline = previousValues?.baseline ?: targetBaseline
            SeriesValues(
                interpolatedLines,
                (targetBaseline - startBaseline) * fraction + startBaseline,
                (targetValues.opacity - previousOpacity) * fraction + previousOpacity,
            )
        } else {
            null
        }
        if (seriesValues != null) {
            extraStore.set(extraKey, seriesValues)
        } else {
            extraStore.remove(extraKey)
        }
    }

    override fun updateHorizontalInsets(context: ChartLayerContext, freeHeight: Float, insets: ChartInsets) {
    }

    override fun updateInsets(context: ChartLayerContext, horizontalDimensions: HorizontalDimensions, insets: ChartInsets) {
        // maxOf throws when lines is empty. Point size counts only when a point component is set:
        // thickness 2 and point 8 give 8 dp, which is converted to px and applied to both top and
        // bottom.
        val maxThicknessDp = lines.maxOf { line ->
            if (line.pointComponent != null) {
                maxOf(line.thicknessDp, line.pointSizeDp)
            } else {
                line.thicknessDp
            }
        }
        val verticalInset = context.dpToPx(maxThicknessDp)
        insets.ensureAtLeast(top = verticalInset, bottom = verticalInset)
    }

    fun ChartDrawContext.forEachPointInBounds(
        series: List<Point>,
        drawingStart: Float,
        yValues: Map<Float, Value>?,
        action: PointConsumer,
    ) {
        val context = layerContext
        val minX = context.chartValues.minX
        val maxX = context.chartValues.maxX
        val xStep = context.chartValues.xStep
        val bounds = this@LineChartLayer.bounds
        val boundsStart = bounds.getStart(context.isLtr)
        val boundsEnd = bounds.width() * context.layoutDirectionMultiplier + boundsStart
        // The loop breaks at the first x above maxX, so series must be in ascending x. visibleEnd
        // counts every point before that break, including skipped ones.
        var skippedCount = 0
        var visibleEnd = 0
        for (point in series) {
            if (point.x < minX) {
                skippedCount++
            } else if (point.x > maxX) {
                break
            }
            visibleEnd++
        }
        // One extra point on each side, so that segments crossing the edges are drawn too.
        val firstIndex = if (skippedCount - 1 >= 0) skippedCount - 1 else 0
        // For x 0 to 9 with minX 2 and maxX 5, skippedCount is 2 and visibleEnd is 6, so indices 1
        // to 7 are visited. Both ends are clamped to the list.
        val lastIndex = if (visibleEnd + 1 > series.lastIndex) series.lastIndex else visibleEnd + 1

        var nextX: Float? = null
        var previousX: Float? = null

        for (index in firstIndex..lastIndex) {
            val point = series[index]
            val nextPoint = series.getOrNull(index + 1)
            val dimensions = horizontalDimensions
            // Reuses the next x computed in the previous step. Pixel x is (x - minX) * direction *
            // xSpacing / xStep + drawingStart, so x 3, minX 2, xSpacing 20, xStep 1, LTR and start
            // 10 give 30.
            val x = nextX
                ?: ((point.x - minX) * (context.layoutDirectionMultiplier * dimensions.xSpacing) / xStep + drawingStart)
            nextX = if (nextPoint != null) {
                (nextPoint.x - minX) * (context.layoutDirectionMultiplier * dimensions.xSpacing) / xStep + drawingStart
            } else {
                null
            }
            val currentNextX = nextX

            // A point is skipped only when both it and the following point lie before boundsStart
            // in the layout direction. The final point, with no next x, is always reported.
            if (currentNextX == null ||
                !(context.isLtr && x < boundsStart || !context.isLtr && x > boundsStart) ||
                !(context.isLtr && currentNextX < boundsStart || !context.isLtr && currentNextX > boundsStart)
            ) {
                val yRange = context.chartValues.yRange(marker)
                val bottom = bounds.bottom
                // A pre-interpolated y from yValues takes precedence. Otherwise y 50 in a range
                // with minY 0 and length 100 gives 0.5, drawn half the bounds height above the
                // bottom.
                val yFraction = yValues?.get(point.x)?.y ?: ((point.y - yRange.minY) / yRange.length())
                action.accept(point, x, bottom - bounds.height() * yFraction, previousX, currentNextX)
                // Returns right after reporting the first point past boundsEnd, so exactly one
                // point beyond the end edge is drawn.
                if (context.isLtr && x > boundsEnd || !context.isLtr && x < boundsEnd) return
            }
            // previousX is updated for skipped points too, so the first reported point still gets
            // its left neighbour's x.
            previousX = x
        }
    }

    fun updateValues(chartModel: Series?, extraStore: SettingsMap, chartValues: ChartValues) {
        val store = dataStore
        // Starts the new transition from whatever updateStore last published, which may be a value
        // partway through an animation.
        val previousValues = extraStore.get(extraKey) as SeriesValues?

        var targetValues: SeriesValues? = null
        // A null chartModel leaves targetValues null, so the next updateStore removes the
        // published entry.
        if (chartModel != null) {
            val yRange = chartValues.yRange(marker)
            val lineValues = chartModel.points.map { line ->
                line.associateBy({ point -> point.x }, { point -> Value((point.y - yRange.minY) / yRange.length()) })
            }

            // Gives minY / length + 1 clamped to 0..1. minY -50 with length 100 gives 0.5, and any
            // minY of 0 or more clamps to 1.
            val baseline = (yRange.minY / yRange.length() + 1f).coerceIn(0f..1f)
            targetValues = SeriesValues(lineValues, baseline, 1.0f)
        }

        // Both values are assigned before updateTransitions(), all inside one block synchronized
        // on the store.
        synchronized(store) {
            store.previousValues = previousValues
            store.targetValues = targetValues
            store.updateTransitions()
        }
    }
}
