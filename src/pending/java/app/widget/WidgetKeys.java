/*
 * Four static Brush constants, each built from one WidgetPreviewLambda instance, false and a fixed
 * int. The icon preview backs fontSizeKey, small backs colorKey, medium backs layoutKey and large
 * backs iconKey.
 */
package app.widget;

import composables.Brush;

public abstract class WidgetKeys {
    public static final Brush colorKey;
    public static final Brush fontSizeKey;
    public static final Brush iconKey;
    public static final Brush layoutKey;

    static {
        final WidgetPreviewLambda iconPreview = WidgetPreviewLambda.ICON_PREVIEW;
        fontSizeKey = new Brush(iconPreview, false, -495901339);
        final WidgetPreviewLambda previewSmall = WidgetPreviewLambda.PREVIEW_SMALL;
        colorKey = new Brush(previewSmall, false, -1903131573);
        final WidgetPreviewLambda previewMedium = WidgetPreviewLambda.PREVIEW_MEDIUM;
        layoutKey = new Brush(previewMedium, false, 356934131);
        final WidgetPreviewLambda previewLarge = WidgetPreviewLambda.PREVIEW_LARGE;
        iconKey = new Brush(previewLarge, false, 1050258832);
    }
}
