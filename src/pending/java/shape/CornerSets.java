/*
 * Holds shared corner shapes that are built once, when the class loads.
 */
package shape;

public final class CornerSets {
    public static final CornerShape DEFAULT_SET;
    public static final PlainCorner ROUNDED;
    public static final CornerSets SHARP;

    static {
        RoundedCorner corner;
        SHARP = new CornerSets();
        ROUNDED = new PlainCorner();
        // One RoundedCorner instance is shared by all four 50 percent corners.
        DEFAULT_SET = new CornerShape(new Percentage(50, corner = RoundedCorner.INSTANCE), new Percentage(50, corner), new Percentage(50, corner), new Percentage(50, corner));
    }
}
