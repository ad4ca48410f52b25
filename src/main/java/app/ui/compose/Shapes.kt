/*
 * Holds the five Material 3 default corner shapes taken from ShapeDefaults and gives the class
 * value semantics by hand: equals compares the five shapes field by field, hashCode folds their
 * hashes together, and toString prints all five.
 */
package app.ui.compose

import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.material3.ShapeDefaults

// -- Shapes ----------------------------------------------------------------
class Shapes {
    val extraSmall: CornerBasedShape = ShapeDefaults.ExtraSmall
    val small: CornerBasedShape = ShapeDefaults.Small
    val medium: CornerBasedShape = ShapeDefaults.Medium
    val large: CornerBasedShape = ShapeDefaults.Large
    val extraLarge: CornerBasedShape = ShapeDefaults.ExtraLarge

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Shapes) return false
        if (extraSmall != other.extraSmall) return false
        if (small != other.small) return false
        if (medium != other.medium) return false
        if (large != other.large) return false
        if (extraLarge != other.extraLarge) return false
        return true
    }

    override fun hashCode(): Int {
        // Starts from extraSmall's hash, then multiplies by 31 before adding each later field, so
        // the result depends on field order; it uses the same five fields that equals compares, so
        // equal instances hash alike.
        var result = extraSmall.hashCode()
        result = result * 31 + small.hashCode()
        result = result * 31 + medium.hashCode()
        result = result * 31 + large.hashCode()
        result = result * 31 + extraLarge.hashCode()
        return result
    }

    override fun toString(): String =
        "Shapes(extraSmall=$extraSmall, small=$small, medium=$medium, large=$large, extraLarge=$extraLarge)"
}
