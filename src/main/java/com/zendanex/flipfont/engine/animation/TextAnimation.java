/*
 * Draws wrapped text through a StaticLayout of the given width that fades in over 3000 ms while
 * sliding by scrollDistance along y. It runs on the caller's clock, taking the first draw time as
 * the start; past the duration, alpha and position stay as the last in-range frame left them.
 */
package com.zendanex.flipfont.engine.animation;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

public final class TextAnimation extends BaseAnimation {
    private StaticLayout layout;
    private TextPaint textPaint;
    private int width;
    private int duration;
    private Layout.Alignment alignment;
    private String text;
    private long startTime;
    private float scrollDistance;
    private float translateY;

    public TextAnimation(int width, TextPaint textPaint, Layout.Alignment alignment, String text,
                         Matrix matrix, int scrollDistance) {
        super(3000, matrix);
        this.duration = 3000;
        this.width = width;
        this.alignment = alignment;
        this.text = text;
        this.textPaint = textPaint;
        this.scrollDistance = scrollDistance;
        // Spacing multiplier 1 and extra 0 keep default line spacing; the layout's width and
        // height give the bounding box in updatePoints().
        this.layout = new StaticLayout(text, this.textPaint, width, alignment, 1, 0, true);
        updatePoints();
        transform(0, 0, 1, 0, center);
    }

    @Override
    protected final Canvas drawContent(Canvas canvas, long currentTime) {
        if (startTime == 0) {
            startTime = currentTime;
        }

        if (currentTime - startTime <= duration) {
            // Integer arithmetic on long: 1500 ms of 3000 gives 255 * 1500 / 3000 = 127.
            textPaint.setAlpha((int) (255 * (currentTime - startTime) / duration));
            // First undoes the previous frame's offset (translateY holds its negative), then
            // applies the offset for the current elapsed time, so the matrix carries one scroll
            // offset at a time. Example: scrollDistance 90 gives offset 30 at 1000 ms; at 2000 ms
            // it subtracts 30 and adds 60.
            matrix.postTranslate(0, translateY);
            float translate = scrollDistance * (currentTime - startTime) / duration;
            matrix.postTranslate(0, translate);
            translateY = -translate;
        }

        // The layout draws at the origin, so the matrix is set on the canvas only for this call
        // and reset with null afterwards.
        canvas.setMatrix(matrix);
        layout.draw(canvas);
        canvas.setMatrix(null);

        return canvas;
    }

    @Override
    protected final void updatePoints() {
        int width = layout.getWidth();
        int height = layout.getHeight();
        sourcePoints = new float[8];
        mappedPoints = new float[8];
        float[] tempSourcePoints = {0, 0, width, 0, width, height, 0, height};
        System.arraycopy(tempSourcePoints, 0, sourcePoints, 0, tempSourcePoints.length);
        System.arraycopy(tempSourcePoints, 0, mappedPoints, 0, tempSourcePoints.length);
    }
}
