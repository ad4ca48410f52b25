/*
 * Wraps a pan-to-scale transformer with value equality: two specs are equal, and hash alike,
 * exactly when their transformers are equal.
 */
package gesture.zoom

class OneFingerScaleSpec(
    val panToScaleTransformer: PanToScaleTransformer = PanToScaleTransformer.Default
) {
    /**
     * Equality delegates entirely to the transformer's equals, so it holds only as far as the
     * transformer type defines equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OneFingerScaleSpec) return false
        if (panToScaleTransformer != other.panToScaleTransformer) return false
        return true
    }

    override fun hashCode(): Int {
        return panToScaleTransformer.hashCode()
    }

    override fun toString(): String {
        return "OneFingerScaleSpec(panToScaleTransformer=$panToScaleTransformer)"
    }

    companion object {
        /**
         * Uses PanToScaleTransformer.Default, so it equals any spec built without an argument.
         */
        val DEFAULT = OneFingerScaleSpec()
    }
}
