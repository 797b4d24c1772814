package com.zendanex.flipfont.engine.animation;

import android.graphics.PointF;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * A Touch animation accepts and handles touch events.
 * <p>
 * <p>Users can use gesture to change the transform of the animation and send message
 * back to owners via the touch listener.
 */
public abstract class TouchAnimation extends BaseAnimation {
    protected int paddingLeft;
    protected int paddingRight;
    protected int paddingTop;
    protected int paddingBottom;
    /**
     * Static and shared by all instances: a tap must be released within 200 ms.
     */
    private static int tapTimeout = 200; // ms
    private PointF lastPoint = new PointF();
    private float lastSpanX;
    private float lastSpanY;
    private double lastAngle;
    /**
     * Each move event is judged on its own. Moves of 2 px or less are dropped, not accumulated.
     */
    private int touchSlop = 2; // beyond this the touch events are regarded as dragging
    private boolean dragged;
    private long downTime;
    private TouchListener listener;

    /**
     * a constructor
     *
     * @param id animation id
     */
    public TouchAnimation(int id) {
        super(id);
    }

    /**
     * adjust the angle according relative position of two pointers
     *
     * @param rawAngle calculated angle by trigonometry
     * @param x1       x position of the first pointer
     * @param y1       y position of the first pointer
     * @param x2       x position of the second pointer
     * @param y2       y position of the second pointer
     */
    private static double adjustAngle(double rawAngle, float x1, float y1, float x2, float y2) {
        double adjustedAngle = rawAngle;
        // asin gives -90..90; this widens it to 0..360 for the vector from pointer 0 to pointer 1.
        // The vector (-1,0) turns raw 0 into 180, and (1,-1) turns raw -45 into 315.
        if (x2 < x1) {
            adjustedAngle = 180 - rawAngle;
        } else if (y2 < y1) {
            adjustedAngle += 360;
        }
        return adjustedAngle;
    }

    /**
     * derived class might want to scale more sensitively
     *
     * @param distance change of the distance between two pointers
     * @return scale factor
     */
    protected abstract float scaleFor(double distance);

    /**
     * call this method on touch event of the animation
     *
     * @param event the touch event to handle
     */
    public void onTouchEvent(MotionEvent event) {
        double sine;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastPoint.x = event.getX();
                lastPoint.y = event.getY();
                downTime = System.currentTimeMillis();
                dragged = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only the arrival of a second pointer is handled. A pinch always counts as a
                // drag, so its release is never a tap.
                if (event.getPointerCount() == 2) {
                    dragged = true;
                    // The midpoint at pointer-down becomes the pivot for every later transform,
                    // including single-finger moves.
                    center.x = (event.getX(0) + event.getX(1)) / 2;
                    center.y = (event.getY(0) + event.getY(1)) / 2;
                    lastPoint.x = center.x;
                    lastPoint.y = center.y;
                    lastSpanX = Math.abs(event.getX(0) - event.getX(1));
                    lastSpanY = Math.abs(event.getY(0) - event.getY(1));
                    // This ratio is the sine of the angle. It is clamped because rounding can push
                    // it past ±1, where asin gives NaN.
                    sine = (event.getY(1) - event.getY(0))
                            / Math.sqrt(lastSpanX * lastSpanX + lastSpanY * lastSpanY);
                    if (sine > 1) {
                        sine = 1;
                    } else if (sine < -1) {
                        sine = -1;
                    }
                    lastAngle = Math.asin(sine) / Math.PI * 180;
                    lastAngle =
                            adjustAngle(lastAngle, event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                }
                break;
            case MotionEvent.ACTION_MOVE:
                switch (event.getPointerCount()) {
                    case 1:
                        float distanceX = event.getX() - lastPoint.x;
                        float distanceY = event.getY() - lastPoint.y;
                        if (Math.sqrt(distanceX * distanceX + distanceY * distanceY) > touchSlop) {
                            transform(distanceX, distanceY, 1, 0, center);
                            dragged = true;
                        }

                        lastPoint.x = event.getX();
                        lastPoint.y = event.getY();
                        break;
                    case 2:
                        float spanX = Math.abs(event.getX(0) - event.getX(1));
                        float spanY = Math.abs(event.getY(0) - event.getY(1));
                        float newFocusX = (event.getX(0) + event.getX(1)) / 2;
                        float newFocusY = (event.getY(0) + event.getY(1)) / 2;
                        float translateX = newFocusX - lastPoint.x;
                        float translateY = newFocusY - lastPoint.y;
                        sine = (event.getY(1) - event.getY(0))
                                / Math.sqrt(spanX * spanX + spanY * spanY);
                        if (sine > 1) {
                            sine = 1;
                        } else if (sine < -1) {
                            sine = -1;
                        }
                        double rotation = Math.asin(sine) / Math.PI * 180;
                        rotation = adjustAngle(rotation, event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                        // The change in finger distance in pixels; scaleFor turns it into a
                        // factor.
                        double zoom = Math.sqrt(spanX * spanX + spanY * spanY) - Math.sqrt(lastSpanX * lastSpanX + lastSpanY * lastSpanY);
                        float deltaZoom = scaleFor(zoom);
                        float deltaRotation = (float) (rotation - lastAngle);
                        // Scale and rotation pivot on center from pointer-down, not on the current
                        // focus.
                        transform(translateX, translateY, deltaZoom, deltaRotation, center);
                        lastPoint.x = newFocusX;
                        lastPoint.y = newFocusY;
                        lastSpanX = spanX;
                        lastSpanY = spanY;
                        lastAngle = rotation;
                        break;
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                if (event.getPointerCount() == 2) {
                    // Switches lastPoint to the remaining finger so the next one-finger move does
                    // not jump.
                    if (event.getActionIndex() == 1) {
                        lastPoint.x = event.getX(0);
                        lastPoint.y = event.getY(0);
                    }
                    if (event.getActionIndex() == 0) {
                        lastPoint.x = event.getX(1);
                        lastPoint.y = event.getY(1);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // lastPoint is the last down or move position and is used as the tap location.
                if ((System.currentTimeMillis() - downTime) < tapTimeout && !dragged) {
                    if (listener != null) {
                        if (containsHandlePoint(lastPoint)) {
                            listener.onHandleClick(this);
                        } else {
                            listener.onAnimationClick(this);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    public final void setTouchListener(TouchListener listener) {
        this.listener = listener;
    }

    /**
     * judge whether a certain point is in the handle region
     *
     * @param point the point to judge
     * @return {@code true} if the point is within the region or false otherwise
     */
    public final boolean containsHandlePoint(PointF point) {
        if (handlePoints == null || handlePoints.length < 3) {
            return false;
        }

        float minX = handlePoints[0];
        float maxX = handlePoints[0];
        float minY = handlePoints[1];
        float maxY = handlePoints[1];

        for (int i = 0; i < handlePoints.length; i++) {
            if (i % 2 == 1)
                continue;
            minX = Math.min(handlePoints[i], minX);
            maxX = Math.max(handlePoints[i], maxX);
            minY = Math.min(handlePoints[i + 1], minY);
            maxY = Math.max(handlePoints[i + 1], maxY);
        }

        // A quick reject against the bounding rectangle before the exact polygon test.
        if ((point.x < minX) || (point.x > maxX) || (point.y < minY) || (point.y > maxY)) {
            return false;
        }

        List<PointF> handlePointFs = new ArrayList<>();
        for (int i = 0; i < handlePoints.length; i += 2) {
            handlePointFs.add(new PointF(handlePoints[i], handlePoints[i + 1]));
        }

        boolean isWithin = false;
        int nvert = handlePointFs.size();
        // Even-odd ray casting counts how many edges a rightward ray from the point crosses. Edges
        // whose ends share a y value fail the first test, so the division never runs on them.
        for (int i = 0, j = nvert - 1; i < nvert; j = i++) {
            if (((handlePointFs.get(i).y > point.y) != (handlePointFs.get(j).y > point.y))
                    && (point.x < (handlePointFs.get(j).x - handlePointFs.get(i).x) * (point.y - handlePointFs.get(i).y)
                    / (handlePointFs.get(j).y - handlePointFs.get(i).y) + handlePointFs.get(i).x)) {
                isWithin = !isWithin;
            }
        }

        return isWithin;
    }

    /**
     * judge whether a certain point is within some animation bounding box
     *
     * @param point the point to judge
     * @return {@code true} if the point is within the bounding box or false otherwise
     */
    public final boolean containsPoint(PointF point) {
        if (mappedPoints == null || mappedPoints.length < 3) {
            return false;
        }

        float minX = mappedPoints[0];
        float maxX = mappedPoints[0];
        float minY = mappedPoints[1];
        float maxY = mappedPoints[1];

        for (int i = 0; i < mappedPoints.length; i++) {
            if (i % 2 == 1)
                continue;
            minX = Math.min(mappedPoints[i], minX);
            maxX = Math.max(mappedPoints[i], maxX);
            minY = Math.min(mappedPoints[i + 1], minY);
            maxY = Math.max(mappedPoints[i + 1], maxY);
        }

        if ((point.x < minX) || (point.x > maxX) || (point.y < minY) || (point.y > maxY)) {
            return false;
        }

        List<PointF> mappedPointFs = new ArrayList<>();
        for (int i = 0; i < mappedPoints.length; i += 2) {
            mappedPointFs.add(new PointF(mappedPoints[i], mappedPoints[i + 1]));
        }

        boolean isWithin = false;
        int nvert = mappedPointFs.size();
        // Same even-odd test as containsHandlePoint, run on the mapped bounding box.
        for (int i = 0, j = nvert - 1; i < nvert; j = i++) {
            if (((mappedPointFs.get(i).y > point.y) != (mappedPointFs.get(j).y > point.y))
                    && (point.x < (mappedPointFs.get(j).x - mappedPointFs.get(i).x) * (point.y - mappedPointFs.get(i).y)
                    / (mappedPointFs.get(j).y - mappedPointFs.get(i).y) + mappedPointFs.get(i).x)) {
                isWithin = !isWithin;
            }
        }

        return isWithin;
    }

    /**
     * set the padding for this animation
     */
    public final void setDefaultPadding() {
        // Adds 15 px on every side and rebuilds the points. Only mappedPoints is remapped;
        // handlePoints keep whatever updatePoints wrote.
        paddingTop = 15;
        paddingLeft = 15;
        paddingBottom = 15;
        paddingRight = 15;
        updatePoints();
        matrix.mapPoints(mappedPoints, sourcePoints);
    }
}
