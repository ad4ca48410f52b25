/*
 * Represents a three-part version, packing each part into 8 bits of one integer that drives
 * ordering, equality and hashing.
 */
package app.common

class Version(val major: Int, val minor: Int, val patch: Int) : Comparable<Version> {

    init {
        // Each part must fit 8 bits so fields cannot overlap once packed; 1.256.0 throws
        // IllegalArgumentException.
        require(major in 0..255 && minor in 0..255 && patch in 0..255) {
            "Version components are out of range: $major.$minor.$patch"
        }
    }

    // Pack the version components into a single integer, 8 bits each.
    private val packedVersion = (major shl 16) + (minor shl 8) + patch

    /**
     * Both packed values lie in 0..0xFFFFFF, so subtraction cannot overflow; 2.0.21 minus 1.9.0 is
     * 131093 - 67840 = 63253.
     */
    override operator fun compareTo(other: Version) = this.packedVersion - other.packedVersion

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Version) return false

        return this.packedVersion == other.packedVersion
    }

    override fun hashCode() = packedVersion

    override fun toString() = "$major.$minor.$patch"

    companion object {
        val LATEST = Version(major = 2, minor = 0, patch = 21)
    }
}
