package com.zendanex.flipfont.engine.animation;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;

/**
 * abstract class used as animation base class
 */
public abstract class BaseAnimation {
    /**
     * transform matrix defines the current state of animation
     */
    protected Matrix matrix;
    /**
     * used to draw the bounding border of the animation
     */
    protected Paint paint;
    /**
     * source points, aka bounding box of an animation before any
     * geometric transformation, aka {pt0x, pt0y, pt1x, pt1y, ...}
     */
    protected float[] sourcePoints;
    /**
     * mapped points, aka bounding box onf an animation after geometric transformation
     * {maped 0x, mapped 0y, ...}
     */
    protected float[] mappedPoints;
    /**
     * handle points are the corners of the handle box around the second mapped point
     * {corner 0x, corner 0y, corner 1x, ...}
     */
    protected float[] handlePoints;
    /**
     * half the side length of the handle box
     */
    protected float handleSize;
    /**
     * handle visibility controls the visibility of handles
     */
    protected boolean handlesVisible;
    /**
     * id of this animation
     */
    protected int id;
    /**
     * show bounding border or not
     */
    protected boolean showBounds;
    /**
     * show rotate handle or not
     */
    protected boolean showRotateHandle;
    /**
     * control dark mode of effect
     */
    protected boolean darkMode;
    /**
     * center point of the transform
     */
    protected PointF center;

    /**
     * a constructor
     *
     * @param id animation id that uniquely identifies the animation
     */
    public BaseAnimation(int id) {
        this.id = id;
        this.matrix = new Matrix();
        this.center = new PointF();
        this.paint = new Paint();
        paint.setAntiAlias(true);
        // Half side of the handle square, so handles are 60 px wide by default.
        handleSize = 30;
    }

    public BaseAnimation(int id, Matrix matrix) {
        this.id = id;
        this.matrix = matrix;
        this.center = new PointF();
        this.paint = new Paint();
        paint.setAntiAlias(true);
        handleSize = 30;
    }

    protected abstract void updatePoints();

    /**
     * perform the content drawing
     *
     * @param canvas canvas to draw the animation
     * @return canvas after drawing
     */
    protected abstract Canvas drawContent(Canvas canvas, long currentTime);

    /**
     * affect transform of this animation
     *
     * @param translateX translate in x direction
     * @param translateY translate in y direction
     * @param scale      scale applied
     * @param degree     degree in clock wise direction
     * @param center     the center point of the scale and rotation
     */
    protected final void transform(float translateX, float translateY, float scale, float degree,
                                   PointF center) {
        // The post* calls append after the existing matrix, so the steps apply as translate, then
        // scale, then rotate about center. For example, translate (10,0) and then scale 2 about
        // (0,0) sends source point (0,0) to (20,0). sourcePoints and mappedPoints must already be
        // allocated, which is why subclasses call updatePoints before the first transform.
        matrix.postTranslate(translateX, translateY);
        matrix.postScale(scale, scale, center.x, center.y);
        matrix.postRotate(degree, center.x, center.y);
        matrix.mapPoints(mappedPoints, sourcePoints);

        if (handlePoints != null) {
            // The handle is an axis-aligned square centred on the second mapped corner. With
            // handleSize 30 and that corner at (100,0), the corners are
            // (70,-30),(130,-30),(130,30),(70,30).
            float[] handleSourcePoints = {mappedPoints[2] - handleSize, mappedPoints[3] - handleSize,
                    mappedPoints[2] + handleSize, mappedPoints[3] - handleSize,
                    mappedPoints[2] + handleSize, mappedPoints[3] + handleSize,
                    mappedPoints[2] - handleSize, mappedPoints[3] + handleSize};
            System.arraycopy(handleSourcePoints, 0, handlePoints, 0, handleSourcePoints.length);
        }
    }

    public final void setDarkMode(boolean state) {
        darkMode = state;
    }

    public final int getId() {
        return id;
    }

    /**
     * draw the animation with handles and possible bounding box
     *
     * @param canvas      the canvas to draw animation
     * @param currentTime current system time, used to animate the objects
     * @return canvas after drawing
     */
    public final Canvas drawWithOverlays(Canvas canvas, long currentTime) {
        // Needs mappedPoints to hold at least 8 values, that is, four corners.
        if (showBounds) {
            paint.setStrokeWidth(1);
            if (darkMode) {
                paint.setColor(Color.BLACK);
            } else {
                paint.setColor(Color.WHITE);
            }
            canvas.drawLine(mappedPoints[0], mappedPoints[1], mappedPoints[2], mappedPoints[3],
                    paint);
            canvas.drawLine(mappedPoints[2], mappedPoints[3], mappedPoints[4], mappedPoints[5],
                    paint);
            canvas.drawLine(mappedPoints[4], mappedPoints[5], mappedPoints[6], mappedPoints[7],
                    paint);
            canvas.drawLine(mappedPoints[6], mappedPoints[7], mappedPoints[0], mappedPoints[1],
                    paint);

            // draw box
            if (darkMode) {
                paint.setColor(0x66000000);
            } else {
                paint.setColor(0x66ffffff);
            }
            Path path = new Path();
            path.moveTo(mappedPoints[0], mappedPoints[1]);
            path.lineTo(mappedPoints[2], mappedPoints[3]);
            path.lineTo(mappedPoints[4], mappedPoints[5]);
            path.lineTo(mappedPoints[6], mappedPoints[7]);
            path.close();
            canvas.drawPath(path, paint);
        }

        // handlePoints must be non-null whenever handles or the rotate handle are shown.
        if (handlesVisible) { // draw handles
            paint.setColor(Color.RED);
            canvas.drawLine(handlePoints[0], handlePoints[1], handlePoints[2], handlePoints[3],
                    paint);
            canvas.drawLine(handlePoints[2], handlePoints[3], handlePoints[4], handlePoints[5],
                    paint);
            canvas.drawLine(handlePoints[4], handlePoints[5], handlePoints[6], handlePoints[7],
                    paint);
            canvas.drawLine(handlePoints[6], handlePoints[7], handlePoints[0], handlePoints[1],
                    paint);
        }

        if (showRotateHandle) { // draw rotate handle
            paint.setColor(0x66ffffff);
            // The circle is inscribed in the handle square; with handleSize 30 its radius is 30.
            // The cross lines are inset 20 px from the corners.
            canvas.drawCircle((handlePoints[0] + handlePoints[2]) / 2, (handlePoints[1] + handlePoints[7]) / 2,
                    (handlePoints[2] - handlePoints[0]) / 2, paint);
            // This stroke width stays on the shared paint until showBounds sets it back to 1.
            paint.setStrokeWidth(4);
            paint.setColor(Color.RED);
            canvas.drawLine(handlePoints[0] + 20, handlePoints[1] + 20,
                    handlePoints[4] - 20, handlePoints[5] - 20, paint);
            canvas.drawLine(handlePoints[2] - 20, handlePoints[3] + 20,
                    handlePoints[6] + 20, handlePoints[7] - 20, paint);
        }

        // Overlays are drawn first, so the content paints over them.
        return drawContent(canvas, currentTime);
    }

    /**
     * draw the animation onto the passed in canvas
     *
     * @param canvas      the canvas to draw animation
     * @param currentTime current system time, used to animate the objects
     * @return canvas after drawing
     */
    public final Canvas draw(Canvas canvas, long currentTime) {
        return drawContent(canvas, currentTime);
    }

    /**
     * display the bounding border of the animation.
     */
    public final void enableBounds() {
        showBounds = true;
    }

    /**
     * show or hide the bounding border and the handles, e.g. while the animation is selected
     *
     * @param enabled {@code true} to show them
     */
    public final void setEnabled(boolean enabled) {
        showBounds = enabled;
        handlesVisible = enabled;
    }

    public final void hideHandles() {
        handlesVisible = false;
    }

    public final void enableRotateHandle() {
        showRotateHandle = true;
        // An identity transform that only recomputes mapped and handle points from the current
        // matrix.
        transform(0, 0, 1, 0, new PointF(0, 0));
    }
}
