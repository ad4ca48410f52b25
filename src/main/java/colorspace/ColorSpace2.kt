/*
 * Abstract base for a color space identified by a name, an id and a packed model value. Subclasses
 * supply component ranges, packed RGB conversion, luminance and transformation into another space.
 * The constructor rejects an empty name and any id outside -1..63. Equality and hashing are built
 * from id, name and model, with models compared through ColorModels.areEqual.
 */
package colorspace

abstract class ColorSpace2 constructor(

    val modelInternal: Long,
    val name: String,
    val id: Int
) {
    init {
        require(name.isNotEmpty()) {
            "The name of a color space cannot be null and must contain " +
                    "at least 1 character"
        }
        require(id in -1..63) { "The id must be between -1 and 63" }
    }

    /**
     * Subclasses override this; the base reports false.
     */
    open val isWrapped get() = false

    abstract fun min(component: Int): Float
    abstract fun max(component: Int): Float

    abstract fun toRgbLong(v0: Float, v1: Float, v2: Float): Long

    abstract fun getLuminance(v0: Float, v1: Float, v2: Float): Float

    abstract fun transformTo(v0: Float, v1: Float, v2: Float, alpha: Float, destination: ColorSpace2): Long

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // The runtime classes must match exactly, so two different subclasses are never equal even
        // when id, name and model agree.
        if (other == null || javaClass != other.javaClass) {
            return false
        }

        other as ColorSpace2

        if (id != other.id) {
            return false
        }
        if (name != other.name) {
            return false
        }

        return ColorModels.areEqual(modelInternal, other.modelInternal)
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + modelInternal.hashCode()
        return result * 31 + id
    }

    final override fun toString() = "$name (id=$id, model=${ColorModels.nameOf(modelInternal)})"
}
