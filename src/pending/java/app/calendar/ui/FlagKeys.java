/*
 * Two static Brush constants, each built from a ScreenLambda row instance, the flag false and a
 * fixed int.
 */
package app.calendar.ui;

import composables.Brush;

public abstract class FlagKeys {
    public static final Brush enabledKey;
    public static final Brush hiddenKey;

    static {
        final ScreenLambda footerIcon = ScreenLambda.firstLabeledRow;
        enabledKey = new Brush(footerIcon, false, 1463572636);
        final ScreenLambda screenTitle = ScreenLambda.secondLabeledRow;
        hiddenKey = new Brush(screenTitle, false, -1158511254);
    }
}
