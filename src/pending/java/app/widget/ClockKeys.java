/*
 * One static Brush constant built from the wide WidgetPreviewLambda instance.
 */
package app.widget;

import composables.Brush;

public abstract class ClockKeys {
    public static final Brush clockStyleKey;

    static {
        final WidgetPreviewLambda previewWide = WidgetPreviewLambda.PREVIEW_WIDE;
        clockStyleKey = new Brush(previewWide, false, -203824470);
    }
}
