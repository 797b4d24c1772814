/*
 * Plays a two-phase reveal of a Frame's paths: for dashDuration ms each stroke grows along its
 * length, then for fadeDuration ms a fill in the stroke's colour fades from transparent to opaque,
 * after which the end listener is called once. Each path becomes a PathSegment with its own paint
 * copy and measured length. drawContent() runs on the caller's clock and takes the first time it
 * sees as the start. Paths are kept untransformed and mapped through matrix on every draw, so
 * later matrix changes move the drawing.
 */
package com.zendanex.flipfont.engine.animation;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;

import com.zendanex.flipfont.svg.Frame;

import java.util.ArrayList;
import java.util.List;

public final class PathAnimation extends BaseAnimation {
    private List<PathSegment> segments;
    private Frame frame;
    private Paint strokePaint;
    private boolean finished;
    private int dashDuration;
    private long startTime;
    private long fadeStartTime;
    private Paint fillPaint;
    private int fadeDuration;
    private AnimationEndListener listener;

    public PathAnimation(Frame frame, Paint strokePaint, AnimationEndListener listener, Matrix matrix) {
        super(2000, matrix);
        this.frame = frame;
        this.dashDuration = 2000;
        this.fadeDuration = 1000;
        this.strokePaint = strokePaint;
        // The fill copies the stroke paint's settings but starts fully transparent, so nothing is
        // filled during the dash phase.
        fillPaint = new Paint(this.strokePaint);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAlpha(0);
        this.listener = listener;
        segments = new ArrayList<>();
        buildSegments(this.frame);
        updatePoints();
        transform(0, 0, 1, 0, center);
    }

    private void buildSegments(Frame frame) {
        // Length is measured on the path as mapped by the matrix at construction time, while the
        // stored path stays untransformed; each segment gets its own Paint copy so dash effects
        // don't collide.
        for (android.graphics.Path path : frame.getPaths()) {
            android.graphics.Path transformed = new Path();
            path.transform(matrix, transformed);
            PathMeasure pathMeasure = new PathMeasure(transformed, false);
            segments.add(new PathSegment(this, path, new Paint(strokePaint), pathMeasure.getLength()));
        }
    }

    @Override
    public final Canvas drawContent(Canvas canvas, long currentTime) {
        // A start time of 0 means not started, so the first draw begins the dash phase.
        if (startTime == 0) {
            startTime = currentTime;
        }
        if (currentTime - startTime <= dashDuration) {
            for (PathSegment segment : segments) {
                // Example: 500 ms into a 2000 ms dash, percent is 0.25, so a 400 px segment gets
                // the dash {100, 400}: its first 100 px drawn, then a 400 px gap.
                float percent = (float) (currentTime - startTime) / dashDuration;
                if (percent > 1) {
                    percent = 1;
                } else if (percent < 0) {
                    percent = 0;
                }
                float[] dashSettings = new float[2];
                dashSettings[0] = segment.length * percent;
                dashSettings[1] = segment.length;
                DashPathEffect effect = new DashPathEffect(dashSettings, 0);
                segment.paint.setPathEffect(effect);
            }
        } else {
            // Fade start is latched on the first frame past the dash phase.
            if (fadeStartTime == 0) {
                fadeStartTime = currentTime;
                // the strokes are drawn whole from here on
                for (PathSegment segment : segments) {
                    segment.paint.setPathEffect(null);
                }
            }
            if (currentTime - fadeStartTime < fadeDuration) {
                // Long arithmetic before dividing: 250 ms into a 1000 ms fade gives 255 * 250 /
                // 1000 = 63.
                fillPaint.setAlpha((int) (255L * (currentTime - fadeStartTime) / fadeDuration));
            } else {
                fillPaint.setAlpha(255);
                // finished stops the listener from firing again on later frames, which keep
                // drawing at full alpha.
                if (listener != null && !finished) {
                    finished = true;
                    listener.onAnimationEnd();
                }
            }
        }

        Path transformedPath;
        for (PathSegment segment : segments) {
            transformedPath = new Path();
            // Each segment is both stroked and filled with the same mapped path.
            segment.path.transform(matrix, transformedPath);
            canvas.drawPath(transformedPath, segment.paint);
            canvas.drawPath(transformedPath, fillPaint);
        }
        return canvas;
    }

    @Override
    protected final void updatePoints() {
        int width = frame.getWidth();
        int height = frame.getHeight();

        float[] tempSourcePoints = {0, 0, width, 0, width, height, 0, height};
        sourcePoints = new float[8];
        mappedPoints = new float[8];
        System.arraycopy(tempSourcePoints, 0, sourcePoints, 0, tempSourcePoints.length);
        System.arraycopy(tempSourcePoints, 0, mappedPoints, 0, tempSourcePoints.length);
    }
}
