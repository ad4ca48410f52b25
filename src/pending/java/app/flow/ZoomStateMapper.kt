/*
 * Restores a ZoomState from a saved pair: the first entry becomes the scale as a Float and the
 * second the isZoomed flag, combined with the mapper's fixed constructor arguments.
 */
package app.flow

import app.chart.ScrollHost
import app.ui.layer.ZoomBounds
import app.ui.layer.ZoomConfig

class ZoomStateMapper(
    private val enabled: Boolean,
    private val config: ZoomConfig,
    private val bounds: ZoomBounds,
    private val host: ScrollHost,
    private val spec: k0.l,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val saved = p1 as Pair<*, *>
        // Reading through Number accepts whatever numeric type was saved.
        val scale = (saved.first as Number).toFloat()
        val isZoomed = saved.second as Boolean
        return ZoomState(enabled, config, bounds, host, spec, scale, isZoomed)
    }
}
