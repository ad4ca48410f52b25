/*
 * Two static Brush constants, built from the tall and full WidgetPreviewLambda instances, each
 * with false and a fixed int.
 */
package app.widget;

import composables.Brush;

public abstract class AlarmKeys {
    public static final Brush alarmEnabledKey;
    public static final Brush alarmTimeKey;

    static {
        final WidgetPreviewLambda previewTall = WidgetPreviewLambda.PREVIEW_TALL;
        alarmEnabledKey = new Brush(previewTall, false, 1121651651);
        final WidgetPreviewLambda previewFull = WidgetPreviewLambda.PREVIEW_FULL;
        alarmTimeKey = new Brush(previewFull, false, -901925465);
    }
}
