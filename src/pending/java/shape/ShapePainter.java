/*
 * Paints a path with a paint inside a bounding box of a drawing context; SHAPES refers to
 * CornerSets.SHARP.
 */
package shape;

import android.graphics.Paint;
import android.graphics.Path;

import app.chart.layout.DrawingContext;

public interface ShapePainter {
    void paint(DrawingContext scope, Paint paint, Path path, float left, float top, float right, float bottom);

    public static final CornerSets SHAPES = CornerSets.SHARP;
}
