/*
 * Describes one image frame built from either a Bitmap or a media Image. Bitmap frames take their
 * size from the bitmap, with rotation 0 and format -1. Image frames wrap the Image and keep the
 * caller's size and rotation, with format 35. Both constructors pass their rotation through
 * validateRotation, which hands A_2.a its message and whether the value is 0, 90, 180 or 270.
 */
package image.frame;

import H9.c_2;

import a7.A_2;

import android.graphics.Bitmap;
import android.media.Image;

public final class ImageFrame {
    public volatile c_2 imageWrapper;
    public volatile Bitmap bitmap;

    public final int width;
    public final int height;
    public final int imageFormat;
    public final int rotationDegrees;

    public ImageFrame(Bitmap bitmap) {
        A_2.i(bitmap);
        this.bitmap = bitmap;
        width = bitmap.getWidth();
        height = bitmap.getHeight();

        validateRotation(0);
        rotationDegrees = 0;
        imageFormat = -1;
    }

    public ImageFrame(Image image, int width, int height, int rotationDegrees) {
        imageWrapper = new c_2(image, 28);
        this.width = width;
        this.height = height;
        validateRotation(rotationDegrees);
        this.rotationDegrees = rotationDegrees;
        imageFormat = 35;
    }

    public static void validateRotation(int rotationDegrees) {
        final boolean rotationIsValid =
                rotationDegrees == 0
                        || rotationDegrees == 90
                        || rotationDegrees == 180
                        || rotationDegrees == 270;
        A_2.a(
                "Invalid rotation. Only 0, 90, 180, 270 are supported currently.", rotationIsValid);
    }

    /**
     * Returns null for bitmap-backed frames, since their constructor never sets imageWrapper.
     */
    public Image.Plane[] getPlanes2() {
        if (imageWrapper == null) {
            return null;
        }
        return ((Image) imageWrapper.X).getPlanes();
    }
}
