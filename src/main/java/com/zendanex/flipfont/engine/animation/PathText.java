/*
 * Draws a string repeated along freehand strokes, and lets the strokes be handled as one item once
 * drawing ends. While drawing mode is on, touch events build each Stroke's path and bounding box,
 * and fitTextToStroke lengthens the shared displayedText until it covers the stroke. drawContent
 * then renders that one string along every stroke through the inherited matrix. Leaving drawing
 * mode takes the union of the stroke boxes as the item's bounds, and updatePoints turns those
 * bounds into corner and handle points. The touch thread and the render thread both use the stroke
 * list, so changes to it and drawing from it lock on this object.
 */
package com.zendanex.flipfont.engine.animation;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.view.MotionEvent;

import com.zendanex.flipfont.util.StringUtils;

import java.util.LinkedList;
import java.util.List;

public final class PathText extends TouchAnimation {
    /**
     * Top-left of the stroke bounds, set when drawing mode ends; updatePoints shifts every corner
     * by it.
     */
    private float minX;
    private float minY;
    private String text;
    /**
     * True while touches draw strokes instead of going to the inherited touch handling.
     */
    private boolean drawing;
    /**
     * Content size: the drawing area while drawing, the stroke bounds afterwards; scaleFor divides
     * by width.
     */
    private float width;
    private float height;
    private TextPaint paint;
    private List<Stroke> strokes;
    /**
     * Strokes taken off by undo, newest last; any touch while drawing empties it, so redo works
     * only until the next stroke is started.
     */
    private List<Stroke> undoneStrokes;
    private Stroke currentStroke;
    /**
     * text repeated, with single spaces between copies, until it is at least as long as every
     * stroke fitted since the last reset; only setText shortens it again.
     */
    private String displayedText;
    private PathTextTouchListener touchListener;

    public PathText(final int width, final int height, String text) {
        super(3000);
        this.text = "";
        this.displayedText = "";
        // Text is stroked rather than filled, white, at size 20; a null typeface selects the
        // default one.
        this.paint = new TextPaint(Paint.DITHER_FLAG);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(2.0F);
        this.paint.setAntiAlias(true);
        this.paint.setDither(true);
        this.paint.setColor(Color.WHITE);
        this.paint.setTextSize(20.0F);
        this.paint.setTypeface(null);
        this.text = text;
        this.displayedText = text;
        this.width = width;
        this.height = height;
        this.strokes = new LinkedList();
        this.undoneStrokes = new LinkedList();
        // Fills the corner and handle arrays before the first transform call.
        this.updatePoints();
        this.transform(0.0F, 0.0F, 1.0F, 0.0F, super.center);
    }

    /**
     * Sums the advance widths of displayedText and, while that sum is shorter than the stroke's
     * path length, appends a space and another copy of text. Example: if "ab" is 30 px and " ab"
     * adds 35 px, a 100 px stroke takes 30, then 65, then 100, stopping at "ab ab ab". Text
     * already long enough is left alone, so a shorter stroke never shortens it.
     */
    private void fitTextToStroke(Stroke stroke) {
        synchronized (this) {
            // false measures the path as drawn, with no closing segment back to its start.
            PathMeasure measure = new PathMeasure(stroke.path, false);

            float length;
            do {
                // Widths are measured again on each pass because the string has grown.
                float[] widths = new float[this.displayedText.length()];
                this.paint.getTextWidths(this.displayedText, widths);
                length = 0.0F;

                for (float charWidth : widths) {
                    length += charWidth;
                }

                // repeat the text until it covers the whole stroke
                if (length < measure.getLength()) {
                    this.displayedText = StringUtils.concat(this.displayedText, " ", this.text);
                }
            } while (length < measure.getLength());

        }
    }

    @Override
    protected final float scaleFor(double distance) {
        // Turns a drag amount into a scale factor relative to the current width; for example,
        // width 200 and distance 50 give 1.25.
        return (float) ((this.width + distance) / this.width);
    }

    @Override
    protected final Canvas drawContent(Canvas canvas, long frameTime) {
        // The item's matrix maps stroke coordinates to the screen; it is cleared afterwards so
        // later items drawn on the same canvas are not transformed.
        canvas.setMatrix(this.matrix);
        synchronized (this) {
            for (Stroke item : this.strokes) {
                // Every stroke gets the same displayedText, starting at offset 0 along its path.
                canvas.drawTextOnPath(this.displayedText, item.path, 0.0F, 0.0F, this.paint);
            }

        }
        canvas.setMatrix(null);
        return canvas;
    }

    @Override
    protected final void updatePoints() {
        // bounds holds four corners as x,y pairs in the order top-left, top-right, bottom-right,
        // bottom-left, shifted by minX and minY and widened by the inherited paddings.
        this.sourcePoints = new float[8];
        this.mappedPoints = new float[8];
        float[] bounds = new float[]{-this.paddingLeft + this.minX, -this.paddingTop + this.minY, this.width + this.paddingRight + this.paddingLeft + this.minX, -this.paddingTop + this.minY, this.width + this.paddingLeft + this.paddingRight + this.minX, this.height + this.paddingTop + this.paddingBottom + this.minY, -this.paddingLeft + this.minX, this.height + this.paddingTop + this.paddingBottom + this.minY};
        System.arraycopy(bounds, 0, this.sourcePoints, 0, bounds.length);
        System.arraycopy(bounds, 0, this.mappedPoints, 0, bounds.length);
        // The handle is a square of half-side handleSize centred on the top-right corner; with
        // handleSize 20 and that corner at (220, 40) it spans x 200..240 and y 20..60.
        float[] handle = new float[]{bounds[2] - this.handleSize, bounds[3] - this.handleSize, bounds[2] + this.handleSize, bounds[3] - this.handleSize, bounds[2] + this.handleSize, bounds[3] + this.handleSize, bounds[2] - this.handleSize, bounds[3] + this.handleSize};
        this.handlePoints = new float[8];
        System.arraycopy(handle, 0, this.handlePoints, 0, handle.length);
    }

    public final void setColor(int color) {
        // Color does not change glyph widths, so no refit is needed.
        this.paint.setColor(color);
    }

    /**
     * A new typeface changes glyph widths, so each stroke is refitted; displayedText is not reset
     * here, so it can only grow.
     */
    public final void setTypeface(Typeface typeface) {
        this.paint.setTypeface(typeface);

        for (Stroke stroke : this.strokes) {
            this.fitTextToStroke(stroke);
        }

    }

    @Override
    public final void onTouchEvent(MotionEvent event) {
        if (this.drawing) {
            // Any new touch in drawing mode discards the redo history.
            this.undoneStrokes.clear();
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // A stroke starts with both corners of its box at the touch point and a path
                    // that begins there.
                    this.currentStroke = new Stroke(this, new Path(), event.getX(), event.getY(), event.getX(), event.getY());
                    this.currentStroke.path.moveTo(event.getX(), event.getY());
                    synchronized (this) {
                        this.strokes.add(this.currentStroke);
                        break;
                    }
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_OUTSIDE:
                case MotionEvent.ACTION_POINTER_DOWN:
                default:
                    break;
                case MotionEvent.ACTION_MOVE:
                    synchronized (this) {
                        // Only events whose action index is 0 extend the path, but every move
                        // widens the box with the first pointer's coordinates.
                        if (event.getActionIndex() == 0) {
                            this.currentStroke.path.lineTo(event.getX(), event.getY());
                        }

                        this.currentStroke.maxX = this.currentStroke.maxX > event.getX() ? this.currentStroke.maxX : event.getX();
                        this.currentStroke.maxY = this.currentStroke.maxY > event.getY() ? this.currentStroke.maxY : event.getY();
                        this.currentStroke.minX = this.currentStroke.minX < event.getX() ? this.currentStroke.minX : event.getX();
                        this.currentStroke.minY = this.currentStroke.minY < event.getY() ? this.currentStroke.minY : event.getY();
                        break;
                    }
            }

            // Refits after every event, including up and cancel, so the text keeps pace with the
            // growing path.
            this.fitTextToStroke(this.currentStroke);
        } else {
            // The listener hears about every touch event outside drawing mode, not only the first
            // of a gesture.
            if (this.touchListener != null) {
                this.touchListener.onTouched(this);
            }

            super.onTouchEvent(event);
        }
    }

    public final void setTouchListener(PathTextTouchListener listener) {
        this.touchListener = listener;
    }

    public final void setText(String text) {
        this.text = text;
        this.displayedText = text;

        for (Stroke stroke : this.strokes) {
            this.fitTextToStroke(stroke);
        }

    }

    /**
     * Entering drawing mode sets the content size to the given area. Leaving it ignores width and
     * height and takes the union of all stroke boxes, starting from right and bottom 0 and left
     * and top 5000. Example: strokes over x 40..180 and y 60..90 give minX 40, minY 60, width 140,
     * height 30; with no strokes width and height come out as -5000.
     */
    public final void setDrawingMode(boolean drawingMode, float width, float height) {
        this.drawing = drawingMode;
        if (drawingMode) {
            this.width = width;
            this.height = height;
        } else {
            float right = 0.0F;
            float bottom = 0.0F;
            float left = 5000.0F;
            float top = 5000.0F;
            synchronized (this) {
                for (Stroke stroke : this.strokes) {
                    right = right > stroke.maxX ? right : stroke.maxX;
                    bottom = bottom > stroke.maxY ? bottom : stroke.maxY;
                    left = left < stroke.minX ? left : stroke.minX;
                    top = top < stroke.minY ? top : stroke.minY;
                }
            }

            // The cast drops the fraction, so 140.7 becomes 140.
            this.width = (int) (right - left);
            this.height = (int) (bottom - top);
            this.minX = left;
            this.minY = top;
        }

        // Corner and handle points are rebuilt in both modes.
        this.updatePoints();
    }

    public final void setTextSize(int textSize) {
        // Text size changes glyph widths, so each stroke is refitted as in setTypeface.
        this.paint.setTextSize(textSize);

        for (Stroke stroke : this.strokes) {
            this.fitTextToStroke(stroke);
        }

    }

    /**
     * Moves the newest stroke onto the redo stack; with no strokes nothing happens.
     */
    public final synchronized void undo() {
        if (this.strokes.size() > 0) {
            this.undoneStrokes.add(this.strokes.get(this.strokes.size() - 1));
            this.strokes.remove(this.strokes.size() - 1);
        }

    }

    /**
     * Puts back the most recently undone stroke at the end of the list.
     */
    public final synchronized void redo() {
        if (this.undoneStrokes.size() > 0) {
            this.strokes.add(this.undoneStrokes.get(this.undoneStrokes.size() - 1));
            this.undoneStrokes.remove(this.undoneStrokes.size() - 1);
        }

    }

    public final boolean isEmpty() {
        return this.strokes.size() == 0;
    }

    public final String getText() {
        return this.text;
    }

    public final int getColor() {
        return this.paint.getColor();
    }
}
