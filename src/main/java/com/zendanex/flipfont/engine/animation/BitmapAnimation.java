/*
 * Draws a fixed bitmap through a supplied transform matrix, with a bounding box the size of the
 * bitmap; the constructor builds the corner points and maps them once, so overlays drawn by the
 * base class line up with the image.
 */
package com.zendanex.flipfont.engine.animation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

/**
 * A bitmap animation displays a Bitmap.
 */
public final class BitmapAnimation extends BaseAnimation {
    private Bitmap bitmap;

    /**
     * a constructor
     *
     * @param id     animation id
     * @param bitmap the bitmap to display
     * @param matrix animation transform matrix
     */
    public BitmapAnimation(int id, Bitmap bitmap, Matrix matrix) {
        super(id, matrix);
        this.bitmap = bitmap;
        // Points must exist before transform(), which maps them; the neutral call (no move, scale
        // 1, angle 0) leaves the matrix unchanged.
        updatePoints();
        transform(0, 0, 1, 0, center);
    }

    @Override
    protected final void updatePoints() {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        float[] tempSourcePoints = {0, 0, width, 0, width, height, 0, height};
        sourcePoints = new float[8];
        mappedPoints = new float[8];
        System.arraycopy(tempSourcePoints, 0, sourcePoints, 0, tempSourcePoints.length);
        System.arraycopy(tempSourcePoints, 0, mappedPoints, 0, tempSourcePoints.length);
    }

    @Override
    public final Canvas drawContent(Canvas canvas, long currentTime) {
        canvas.drawBitmap(bitmap, matrix, null);
        return canvas;
    }
}
