package com.zendanex.flipfont.svg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.content.res.Resources;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RawLoaderTest {

    private static RectF bounds(Path path) {
        RectF bounds = new RectF();
        path.computeBounds(bounds, true);
        return bounds;
    }

    private static float length(Path path) {
        // Open contours are not closed, and every contour's length is added.
        PathMeasure measure = new PathMeasure(path, false);
        float length = 0;
        // do-while, since the measure starts on the first contour already.
        do {
            length += measure.getLength();
        } while (measure.nextContour());
        return length;
    }

    private static Frame load(String svg) {
        Resources base = RuntimeEnvironment.getApplication().getResources();
        // Every raw resource id opens the given SVG text, so loadFromResource can take any id,
        // here 1.
        Resources resources = new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
            @Override
            public InputStream openRawResource(int id) {
                return new ByteArrayInputStream(svg.getBytes());
            }
        };
        return RawLoader.loadFromResource(resources, 1);
    }

    @Test
    public void relativeCommandsDrawWhatAbsoluteOnesDo() {
        // a square, a curve whose S mirrors the C's control point, an open subpath and a closed
        // one reached by a relative moveto, then a line from where the close returns to
        Path absolute = RawLoader.parsePath("M10,10 L60,10 60,60 H10 V10 Z M100 100 C110 90 130 90 140 100"
                + " S170 110 180 100 M200 0 L210 0 M215 10 H225 Z H-85");
        // Relative: after z the pen is back at (10,10), so m90 90 lands on (100,100); m5 10 from
        // (210,0) gives (215,10), z returns there, and h-300 ends at x = -85.
        Path relative = RawLoader.parsePath("m10 10l50 0 0 50h-50v-50z m90 90c10-10 30-10 40 0 s30 10 40 0"
                + " m20-100 l10 0 m5 10 h10 z h-300");
        assertEquals(bounds(absolute), bounds(relative));
        // the bounds hold the control points: (150,110) is the C's second one mirrored by the S
        assertEquals(new RectF(-85, 0, 225, 110), bounds(absolute));
        assertEquals(length(absolute), length(relative), 0.01f);

        // numbers split at a sign or a second dot; numbers after a lineto repeat it
        assertEquals(new RectF(10, -5, 20.5f, 20), bounds(RawLoader.parsePath("M10-5L20.5.5 1e1,2E1")));
        // so do numbers after H and V
        assertEquals(new RectF(0, 0, 20, 40), bounds(RawLoader.parsePath("M0 0 H10 20 V30 40")));
    }

    @Test
    public void hiddenGroupsAndOtherShapesAreLeftOut() {
        // A width with a px suffix and a fraction, beside a viewBox of the same size.
        Frame frame = load("<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"23.2px\" height=\"40\" viewBox=\"0 0 24 40\">"
                + "<path d=\"M0 0 L1 1\"/>"
                + "<g display=\"none\"><path d=\"M0 0 L100 0\"/><g><path d=\"M0 0 L200 0\"/></g><path d=\"M0 0 L300 0\"/></g>"
                + "<g><path d=\"M0 0 L5 5\"/></g><rect width=\"50\" height=\"50\"/></svg>");
        // Only the top-level path and the one in the visible group count: the hidden group, its
        // nested group and the rect are all left out.
        assertEquals(2, frame.getPaths().size());
        assertEquals(new RectF(0, 0, 5, 5), bounds(frame.getPaths().get(1)));
        assertEquals(24, frame.getWidth());
        assertEquals(40, frame.getHeight());
        assertEquals(new RectF(0, 0, 24, 40), frame.getBounds());
        // a viewBox gives its origin, then its width and height
        assertEquals(new RectF(10, 20, 110, 70), load("<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"100\" height=\"50\""
                + " viewBox=\"10 20 100 50\"><path d=\"M10 20 L110 70\"/></svg>").getBounds());

        try {
            // An svg element without width throws SvgException.
            load("<svg height=\"4\"><path d=\"M0 0 L1 1\"/></svg>");
            fail("an svg without width loaded");
        } catch (SvgException expected) {
        }
    }
}
