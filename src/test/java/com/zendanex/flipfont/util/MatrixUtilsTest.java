package com.zendanex.flipfont.util;

import static org.junit.Assert.assertArrayEquals;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import com.zendanex.flipfont.svg.Frame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MatrixUtilsTest {

    /** Where the top-left and bottom-right corners of a w x h source land. */
    private static float[] corners(Matrix matrix, float w, float h) {
        float[] points = {0, 0, w, h};
        // mapPoints maps the x,y pairs in place.
        matrix.mapPoints(points);
        return points;
    }

    @Test
    public void sourcesAreScaledToTheBoxAndPlacedInTheTarget() {
        // The 100x50 source fits 200/100 = 2 across and 200/50 = 4 down.
        Bitmap bitmap = Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888);
        // inside a 200x200 box: scale min(2, 4) = 2; the box is placed in 300x600 by the alignment
        assertArrayEquals(new float[]{50, 200, 250, 300}, corners(MatrixUtils.bitmapMatrix(bitmap, 200, 200, 300, 600,
                ScaleType.CENTER_INSIDE, Alignment.CENTER), 100, 50), 0.01f);
        // cropping: scale max(2, 4) = 4; a third of the height left over goes above
        assertArrayEquals(new float[]{50, 400 / 3f, 450, 400 / 3f + 200}, corners(MatrixUtils.bitmapMatrix(bitmap, 200, 200,
                300, 600, ScaleType.CENTER_CROP, Alignment.CENTER_TOP_3), 100, 50), 0.01f);
        // A sixth of the 400 px left over goes above, so the box top is at 66.7, and at scale 2
        // the picture is 200x100.
        assertArrayEquals(new float[]{50, 400 / 6f, 250, 400 / 6f + 100}, corners(MatrixUtils.bitmapMatrix(bitmap, 200, 200,
                300, 600, ScaleType.CENTER_INSIDE, Alignment.CENTER_TOP_6), 100, 50), 0.01f);
        // ORIGIN leaves the source unmoved and unscaled, whatever the box and target.
        assertArrayEquals(new float[]{0, 0, 100, 50}, corners(MatrixUtils.bitmapMatrix(bitmap, 200, 200, 300, 600,
                ScaleType.ORIGIN, Alignment.DEFAULT), 100, 50), 0.01f);

        // an SVG frame is fitted by its viewBox
        Frame frame = new Frame(Collections.<Path>emptyList(), new RectF(0, 0, 800, 100), 400, 50);
        // The scale is min(240/800, 100/100) = 0.3, making 240x30. The box is placed at x
        // (360-240)/2 = 60 and y (340-100)/3 = 80.
        assertArrayEquals(new float[]{60, 80, 300, 110}, corners(MatrixUtils.frameMatrix(frame, 240, 100, 360, 340,
                ScaleType.CENTER_INSIDE, Alignment.CENTER_TOP_3), 800, 100), 0.01f);
    }
}
