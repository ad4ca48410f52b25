/*
 * Value holder for a card's width and height, with equality, hashing and a text form built from
 * both sizes.
 */
package app.ui.compose2;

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
        // Float.compare makes NaN equal NaN and keeps 0.0 apart from -0.0, which matches
        // Float.hashCode.
        return Float.compare(this.width, gameCardConfig.width) == 0 && Float.compare(this.height, gameCardConfig.height) == 0;
    }

    public final int hashCode() {
        // Computed as 31 times the width's hash plus the height's hash.
        return Float.hashCode(this.height) + (Float.hashCode(this.width) * 31);
    }

    public final String toString() {
        // For width 120 and height 90 this gives "GameCardConfig(width=120.0.dp, height=90.0.dp)".
        StringBuilder sb = new StringBuilder("GameCardConfig(width=");
        sb.append(this.width).append(".dp").append(", height=");
        sb.append(this.height).append(".dp");
        sb.append(')');
        return sb.toString();
    }
}
