/*
 * Exposes one shared, mutable Paint.FontMetrics that every caller reads and overwrites in common.
 */
package ui.render;

import android.graphics.Paint;

public abstract class FontMetricsHolder {
    public static final Paint.FontMetrics fontMetrics = new Paint.FontMetrics();
}
