/*
 * Mutable shadow settings whose equality, hash and text form depend only on radius, dx, dy, color
 * and applyElevationOverlay.
 */
package ui.render;

public final class ComponentShadow {
    public float radius;
    public float dx;
    public float dy;
    public int color;
    public boolean applyElevationOverlay;
    public float scale;
    public float alpha;
    public float opacity;
    public int offset;
    public float spread;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ComponentShadow other)) return false;
        // Float.compare counts NaN as equal to NaN and 0.0 as unequal to -0.0, which matches
        // Float.hashCode below, so equal shadows hash alike.
        if (Float.compare(this.radius, other.radius) != 0) return false;
        if (Float.compare(this.dx, other.dx) != 0) return false;
        if (Float.compare(this.dy, other.dy) != 0) return false;
        if (this.color != other.color) return false;
        return this.applyElevationOverlay == other.applyElevationOverlay;
    }

    @Override
    public final int hashCode() {
        // Uses the usual fold with 31: for field hashes h1..h5 the result is
        // (((h1*31+h2)*31+h3)*31+h4)*31+h5, and int overflow simply wraps.
        var result = Float.hashCode(this.radius);
        result = Float.hashCode(this.dx) + result * 31;
        result = Float.hashCode(this.dy) + result * 31;
        result = Integer.hashCode(this.color) + result * 31;
        return Boolean.hashCode(this.applyElevationOverlay) + result * 31;
    }

    @Override
    public final String toString() {
        return "ComponentShadow(radius=" + this.radius + ", dx=" + this.dx + ", dy=" + this.dy + ", color=" + this.color + ", applyElevationOverlay=" + this.applyElevationOverlay + ')';
    }
}
