/*
 * Three static Brush constants, each built with false and its own fixed int: startKey from a
 * ScreenLambda instance, and endKey and repeatKey from two HeaderLambda instances.
 */
package app.calendar.ui;

import composables.Brush;

public abstract class ScheduleKeys {
    public static final Brush endKey;
    public static final Brush repeatKey;
    public static final Brush startKey;

    static {
        final ScreenLambda footerTitle = ScreenLambda.sectionTitle;
        startKey = new Brush(footerTitle, false, 1503178023);
        final HeaderLambda headerContent = HeaderLambda.dialogHeader;
        endKey = new Brush(headerContent, false, 1258955530);
        final HeaderLambda galleryHeaderContent = HeaderLambda.galleryHeader;
        repeatKey = new Brush(galleryHeaderContent, false, 1830383553);
    }
}
