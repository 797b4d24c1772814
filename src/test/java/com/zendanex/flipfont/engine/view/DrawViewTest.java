/*
 * Checks DrawView with bitmap items. Items paint by layer rather than by the order they were
 * added, and one surface runs exactly one render thread through size changes. A tap reaches the
 * listener of the highest-layer item whose turned shape or corner handle holds the point.
 */
package com.zendanex.flipfont.engine.view;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.zendanex.flipfont.engine.animation.BitmapAnimation;
import com.zendanex.flipfont.engine.animation.BitmapScaleAnimation;
import com.zendanex.flipfont.engine.animation.TouchAnimation;
import com.zendanex.flipfont.engine.animation.TouchListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawViewTest {

    private static Bitmap solid(int size, int color) {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    /**
     * A tap is a down and an up at one point, with the same timestamp.
     */
    private static void tap(DrawView view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void itemsDrawInLayerOrderWhateverOrderTheyCameIn() {
        DrawView view = new DrawView(RuntimeEnvironment.getApplication());
        view.layout(0, 0, 40, 40);
        view.addItem(new BitmapAnimation(3000, solid(10, Color.WHITE), new Matrix()));
        view.addItem(new BitmapAnimation(1000, solid(20, Color.GREEN), new Matrix()));
        // addItem returns 0 for the layer -1 item even though it is added third, which matches its
        // first place in layer order.
        assertEquals(0, view.addItem(new BitmapAnimation(-1, solid(40, Color.BLUE), new Matrix())));
        Bitmap drawn = view.renderToBitmap();
        // (5,5) lies in all three squares and shows white, the highest layer (3000); (15,15) lies
        // in the green and blue squares and shows green (1000); (30,30) lies only in the blue one.
        // Higher layers paint over lower ones.
        assertEquals(Color.WHITE, drawn.getPixel(5, 5));
        assertEquals(Color.GREEN, drawn.getPixel(15, 15));
        assertEquals(Color.BLUE, drawn.getPixel(30, 30));
    }

    /** Threads now running the render loop. */
    private static long renderThreads() {
        // Counts the threads whose stack currently holds a RenderThread frame, which a thread has
        // only while it runs that code.
        return Thread.getAllStackTraces().values().stream().filter(stack -> Arrays.stream(stack)
                .anyMatch(frame -> frame.getClassName().equals(RenderThread.class.getName()))).count();
    }

    /** A size change while the surface lives keeps its one render thread; the surface's end stops it. */
    @Test
    public void oneRenderThreadPerSurface() throws Exception {
        // This baseline keeps render threads left over from other tests in the same run out of the
        // comparison.
        long before = renderThreads();
        DrawView view = new DrawView(RuntimeEnvironment.getApplication());
        view.surfaceCreated(view.getHolder());
        view.surfaceChanged(view.getHolder(), 0, 40, 40);
        view.surfaceChanged(view.getHolder(), 0, 80, 40);
        // The sleeps give the render thread time to start and, later, to end before the threads
        // are counted.
        Thread.sleep(200);
        assertEquals(before + 1, renderThreads());
        view.surfaceDestroyed(view.getHolder());
        Thread.sleep(200);
        assertEquals(before, renderThreads());
    }

    @Test
    public void aTapGoesToTheTopmostItemWhoseBoxOrHandleHoldsIt() {
        DrawView view = new DrawView(RuntimeEnvironment.getApplication());
        view.surfaceCreated(view.getHolder());
        final List<String> taps = new ArrayList<>();
        // a 100 px square turned 45 degrees about its centre, then centred on (200,200): a diamond
        // reaching 70.7 px from the centre, its second corner (the handle's) at (270.7,200)
        Matrix turned = new Matrix();
        turned.postRotate(45, 50, 50);
        turned.postTranslate(150, 150);
        // Layer 3000 puts the red diamond above the gray 400 px square at layer 1000, which covers
        // every tapped point except the last.
        final TouchAnimation top = new BitmapScaleAnimation(3000, solid(100, Color.RED), turned);
        final TouchAnimation under = new BitmapScaleAnimation(1000, solid(400, Color.GRAY), new Matrix());
        TouchListener listener = new TouchListener() {
            @Override
            public void onAnimationClick(TouchAnimation animation) {
                taps.add(animation == top ? "top" : "under");
            }

            @Override
            public void onHandleClick(TouchAnimation animation) {
                taps.add(animation == top ? "top handle" : "under handle");
            }
        };
        top.setTouchListener(listener);
        under.setTouchListener(listener);
        view.addItem(top);
        view.addItem(under);

        tap(view, 200, 200);
        // inside the diamond's bounding rectangle but outside the diamond
        tap(view, 140, 140);
        // outside the diamond, on its handle
        tap(view, 290, 200);
        // This point is inside the gray square, 10 px from its second corner (400,0) on both axes,
        // so its handle is chosen over its body.
        tap(view, 390, 10);
        // This point is to the right of the gray square, which ends at x 400, and far from both
        // handles, so no listener is called and the list holds four entries.
        tap(view, 450, 200);
        assertEquals(List.of("top", "under", "top handle", "under handle"), taps);
    }
}
