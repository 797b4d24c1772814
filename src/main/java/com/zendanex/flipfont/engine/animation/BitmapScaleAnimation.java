/*
 * Bitmap that the user drags, pinches and rotates through TouchAnimation, whose box includes
 * padding and carries a handle square at its top-right corner. Pinch scaling follows the change in
 * finger spread relative to the bitmap width. The bitmap and matrix can be swapped later, after
 * which the box is rebuilt and remapped.
 */
package com.zendanex.flipfont.engine.animation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

/**
 * A Scale Bitmap Animation contains a bitmap and could by zoomed with fingers
 */
public final class BitmapScaleAnimation extends TouchAnimation {
    private Bitmap bitmap;

    /**
     * a constructor
     *
     * @param bitmap bitmap to display
     * @param id     animation id
     * @param matrix this animation's transform matrix
     */
    public BitmapScaleAnimation(int id, Bitmap bitmap, Matrix matrix) {
        super(id);
        this.bitmap = bitmap;
        // Replaces the fresh matrix made by the TouchAnimation constructor, so gestures post their
        // changes onto the caller's matrix object.
        this.matrix = matrix;
        updatePoints();
        transform(0, 0, 1, 0, center);
    }

    @Override
    protected final float scaleFor(double distance) {
        // Example: a 200 px wide bitmap with fingers spreading 50 px further gives (200 + 50) /
        // 200 = 1.25; pinching in by 50 gives 0.75.
        return (float) ((bitmap.getWidth() + distance) / bitmap.getWidth());
    }

    @Override
    public final Canvas drawContent(Canvas canvas, long currentTime) {
        canvas.drawBitmap(bitmap, matrix, null);
        return canvas;
    }

    @Override
    protected final void updatePoints() {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        // Example: after setDefaultPadding() (15 on each side) with a 200x100 bitmap, the corners
        // run from (-15, -15) to (230, 130).
        float[] tempSourcePoints = {-paddingLeft, -paddingTop, width + paddingLeft + paddingRight, -paddingTop, width + paddingLeft + paddingRight, height + paddingTop + paddingBottom, -paddingLeft,
                height + paddingTop + paddingBottom};
        sourcePoints = new float[8];
        mappedPoints = new float[8];
        System.arraycopy(tempSourcePoints, 0, sourcePoints, 0, tempSourcePoints.length);
        System.arraycopy(tempSourcePoints, 0, mappedPoints, 0, tempSourcePoints.length);

        // Unmapped square of side 60 centred on the top-right corner; transform() replaces it with
        // one centred on the mapped corner.
        float[] handleSourcePoints = {tempSourcePoints[2] - 30, tempSourcePoints[3] - 30,
                tempSourcePoints[2] + 30, tempSourcePoints[3] - 30,
                tempSourcePoints[2] + 30, tempSourcePoints[3] + 30,
                tempSourcePoints[2] - 30, tempSourcePoints[3] + 30};
        handlePoints = new float[8];
        System.arraycopy(handleSourcePoints, 0, handlePoints, 0, handleSourcePoints.length);
    }

    /**
     * update this animation's bitmap
     *
     * @param bitmap  bitmap to display
     * @param matrix  this animation's transform matrix
     */
    public final void updateBitmap(Bitmap bitmap, Matrix matrix) {
        // A null bitmap leaves bitmap, matrix and points as they were; handle points are not
        // remapped here and keep their unmapped values until the next transform().
        if (bitmap != null) {
            this.bitmap = bitmap;
            this.matrix = matrix;
            updatePoints();
            this.matrix.mapPoints(mappedPoints, sourcePoints);
        }
    }
}
