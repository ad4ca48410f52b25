/*
 * Holds three scale levels and two transforms. DEFAULT sets every scale to 1 and both transforms
 * to Transform.Origin, so it allows no zoom range.
 */
package gesture.zoom

import transform.Transform

data class InitialZoom(
    val minScale: Float,
    val mediumScale: Float,
    val maxScale: Float,
    val baseTransform: Transform,
    val userTransform: Transform
){
    companion object{
        val DEFAULT = InitialZoom(
            1f,
            1f,
            1f,
            Transform.Origin,
            Transform.Origin
        )
    }
}
