/*
 * Single light-theme drawable set that passes five resource ids to ThemeDrawable. Any two
 * instances count as equal, and each instance has a fixed hash and text form.
 */
package app.ui.compose2;

public final class LightThemeDrawable extends ThemeDrawable {
    /**
     * The five ids go to ThemeDrawable in the order given.
     */
    public static final LightThemeDrawable INSTANCE = new LightThemeDrawable(2131231257, 2131231261, 2131231256, 2131231254, 2131231259);

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof LightThemeDrawable;
    }

    public final int hashCode() {
        return -961985204;
    }

    public final String toString() {
        return "LightThemeDrawable";
    }

    public LightThemeDrawable(int first, int second, int third, int fourth, int fifth) {
        super(first, second, third, fourth, fifth);
    }
}
