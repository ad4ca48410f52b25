/*
 * Draws a corner outline into a Path inside the given box, for the given corner positions.
 */
package shape;

import android.graphics.Path;

public interface PathDrawer {
    void draw(float left, float top, float right, float bottom, CornerPosition corners, Path path);
}
