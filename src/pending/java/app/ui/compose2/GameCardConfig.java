package app.ui.compose2;

import dimension.Dp;
import helpers.ErrorFactory;

public final class GameCardConfig {
    public final float height;
    public final float width;

    public GameCardConfig(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GameCardConfig)) {
            return false;
        }
        GameCardConfig gameCardConfig = (GameCardConfig) obj;
        // Compares width and height as Dp values; only configs that match in both are equal.
        return Dp.areEqual(this.width, gameCardConfig.width) && Dp.areEqual(this.height, gameCardConfig.height);
    }

    public final int hashCode() {
        // Weights width by 31 and adds height, the usual two-field hash.
        return Float.hashCode(this.height) + (Float.hashCode(this.width) * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("GameCardConfig(width=");
        // Produces GameCardConfig(width=..., height=...) with both values Dp-formatted.
        ErrorFactory.append(this.width, sb, ", height=");
        sb.append((Object) Dp.format(this.height));
        sb.append(')');
        return sb.toString();
    }
}
