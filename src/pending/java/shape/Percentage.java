/*
 * A percentage from 0 to 100 paired with the drawer that draws the corner.
 */
package shape;

public final class Percentage {
    public static final Percentage FULL;

    static {
        FULL = new Percentage(100, RoundedCorner.INSTANCE);
        new Percentage(0, PlainCorner.INSTANCE);
    }

    public final PathDrawer drawer;

    public final int percent;

    public Percentage(int percent, PathDrawer drawer) {
        this.drawer = drawer;
        this.percent = percent;
        // The check runs after the fields are set; 100 passes, while 101 and any negative value
        // throw.
        if (percent < 0 || percent >= 101) {
            throw new IllegalArgumentException("Expected a percentage (0-100), got " + percent + ".");
        }
    }

    public final float scale(float value) {
        // For example, 50 percent of 40 gives 40 / 100 * 50 = 20.
        return (value / 100) * this.percent;
    }
}
