/*
 * Builds shared outline shapes once, when the class first loads, from the app's padding sizes. Two
 * shapes are uniform. The others put the full padding in some of the four positions and zero in
 * the rest. The four-value shapes all reuse the same padding value.
 */
package app.ui.compose2;

import outline.OutlineShape;
import outline.OutlineShapes;

public abstract class CardInsets {
    public static final OutlineShape PADDING_ALL;
    public static final OutlineShape PADDING_SMALL;
    public static final OutlineShape PADDING_TOP_LEFT;
    public static final OutlineShape PADDING_BOTTOM_RIGHT;
    public static final OutlineShape PADDING_BOTTOM;
    public static final OutlineShape PADDING_RIGHT;
    public static final OutlineShape PADDING_LEFT;
    public static final OutlineShape PADDING_TOP;
    public static final OutlineShape PADDING_LEFT_BOTTOM;
    public static final OutlineShape PADDING_TOP_RIGHT;
    public static final OutlineShape LABEL;

    static {
        // The padding is read only once, so every four-value shape uses the same size.
        float size = AppDimens.padding();
        PADDING_ALL = OutlineShapes.uniform(size);
        PADDING_SMALL = OutlineShapes.uniform(AppDimens.paddingSmall());
        // Positions without padding get this zero.
        float zero = 0;
        // The padded positions follow the field names. For example, PADDING_TOP_LEFT sets the
        // first two values, and PADDING_BOTTOM sets only the fourth.
        PADDING_TOP_LEFT = OutlineShapes.of(size, size, zero, zero);
        PADDING_BOTTOM_RIGHT = OutlineShapes.of(zero, zero, size, size);
        PADDING_BOTTOM = OutlineShapes.of(zero, zero, zero, size);
        PADDING_RIGHT = OutlineShapes.of(zero, zero, size, zero);
        PADDING_LEFT = OutlineShapes.of(size, zero, zero, zero);
        PADDING_TOP = OutlineShapes.of(zero, size, zero, zero);
        PADDING_LEFT_BOTTOM = OutlineShapes.of(size, zero, zero, size);
        PADDING_TOP_RIGHT = OutlineShapes.of(zero, size, size, zero);
        // A label across a card's bottom edge: its bottom corners follow the card's.
        LABEL = OutlineShapes.of(size, zero, size, size);
    }
}
