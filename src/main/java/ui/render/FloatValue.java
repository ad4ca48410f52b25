/*
 * Immutable float box whose equality and hash go by the float's bit pattern.
 */
package ui.render;

public final class FloatValue {
    public final float value;

    public FloatValue(float value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof FloatValue other)) return false;
        // Comparing bits makes NaN equal to itself and 0.0F unequal to -0.0F, consistent with
        // Float.hashCode.
        return Float.floatToIntBits(this.value) == Float.floatToIntBits(other.value);
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.value);
    }
}
