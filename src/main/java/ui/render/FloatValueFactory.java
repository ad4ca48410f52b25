/*
 * Returns a new FloatValue of 0.0F on each call, and these instances compare equal by value.
 */
package ui.render;

public final class FloatValueFactory {
    public static FloatValue zero() {
        return new FloatValue(0.0F);
    }
}
