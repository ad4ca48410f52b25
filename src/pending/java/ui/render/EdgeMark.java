/*
 * Shaped mark that draws thin bands along an edge, with the thickness taken from markSize after
 * the draw context's measurer converts it to pixels.
 */
package ui.render;

import drawing.DrawContext;
import layout.ScreenArea;
import render.Presenter;
import shape.ShapePainter;

public final class EdgeMark extends ShapedMark {
    public float markSize;

    public EdgeMark(ShapePainter appearance, int callback, Presenter presenter, ScreenArea screen, float safeArea, int y_axisId) {
        // All six arguments pass straight through to ShapedMark unchanged.
        super(appearance, callback, presenter, screen, safeArea, y_axisId);
    }

    // Draws a horizontal band of thickness markSize centred on top.
    public static void drawTopMark(EdgeMark edgeMark, DrawContext model, float left, float right, float top) {
        var markSize = edgeMark.markSize;
        // A factor of 1.0 keeps the full converted thickness.
        var markInset = 1.0F;
        // The band runs from top minus half the thickness to top plus half: if toPixels(markSize)
        // gives 8, a top of 100 yields 96 to 104, spanning left to right.
        edgeMark.draw(model, left, top - (model.measurer.toPixels(markSize) * markInset) / 2, right, top + (model.measurer.toPixels(markSize) * markInset) / 2, 1.0F);
    }

    // Draws a vertical band of thickness markSize centred on right.
    public static void drawSideMark(EdgeMark edgeMark, DrawContext model, float top, float bottom, float right) {
        var markSize = edgeMark.markSize;
        var markInset = 1.0F;
        // The band is centred the same way on the x axis: a right of 50 with 8 pixels gives 46 to
        // 54, running from top to bottom.
        edgeMark.draw(model, right - (model.measurer.toPixels(markSize) * markInset) / 2, top, right + (model.measurer.toPixels(markSize) * markInset) / 2, bottom, 1.0F);
    }
}
