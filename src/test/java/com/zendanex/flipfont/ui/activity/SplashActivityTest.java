/*
 * Runs the splash screen with native graphics on a 360x640 mdpi screen, where one dp is one pixel,
 * until it starts the next screen. Each pass sleeps and advances the main looper by the same 33
 * ms, so the render thread and main-thread work keep pace, then captures the DrawView. The
 * hand-over must come between 3 and 4.5 seconds. It must go to MainActivity with the
 * right-to-current enter animation and finish the splash, and the last frame captured is then
 * checked at fixed pixels.
 */
package com.zendanex.flipfont.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import com.zendanex.flipfont.constant.ResourceType;
import com.zendanex.flipfont.engine.view.DrawView;
import com.zendanex.flipfont.util.ResUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class SplashActivityTest {

    /**
     * Counts a pixel as white when red, green and blue each exceed 200, which leaves room for
     * antialiased text edges.
     */
    private static boolean whitish(int pixel) {
        return Color.red(pixel) > 200 && Color.green(pixel) > 200 && Color.blue(pixel) > 200;
    }

    @Test
    public void drawsTheSplashAndHandsOverToMainOnceTheOutlineIsFilled() throws InterruptedException {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        DrawView view = activity.findViewById(ResUtils.getResId(activity, ResourceType.ID, "dv"));
        ShadowActivity shadow = shadowOf(activity);
        Bitmap frame = null;
        Intent next = null;
        long start = System.currentTimeMillis();
        // frames at 30 a second, as the render thread and the host draw them
        while (next == null && System.currentTimeMillis() - start < 10000) {
            Thread.sleep(33);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(33));
            frame = view.renderToBitmap();
            next = shadow.getNextStartedActivity();
            // Any hand-over seen before 3000 ms fails at once, with the reason given.
            assertTrue("handed over before the outline was filled", next == null || System.currentTimeMillis() - start >= 3000);
        }
        // If the 10 s loop ran out with no hand-over, this fails first, before next is read.
        assertTrue(System.currentTimeMillis() - start < 4500);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertEquals(ResUtils.getResId(activity, ResourceType.ANIM, "from_right_to_current"),
                shadow.getPendingTransitionEnterAnimationResourceId());

        // 360x640: the background, the logo (a 90 px square from y 80), the filled outline
        // (a 216x27 banner from y 180, notched at its ends) and the text (centred, raised by 40 dp from y 312)
        assertEquals(Color.rgb(0x1a, 0x23, 0x7e), frame.getPixel(10, 630));
        assertEquals(Color.rgb(0x2e, 0x7d, 0x32), frame.getPixel(180, 125));
        assertTrue(whitish(frame.getPixel(180, 193)));
        // On the banner's middle row, x 80 falls in a notched end, so the background colour must
        // show there.
        assertEquals(Color.rgb(0x1a, 0x23, 0x7e), frame.getPixel(80, 193));
        int text = 0;
        // Rows 262 to 299 bracket the text line, which at mdpi sits 40 px above y 312.
        for (int y = 262; y < 300; y++) {
            for (int x = 0; x < frame.getWidth(); x++) {
                text += whitish(frame.getPixel(x, y)) ? 1 : 0;
            }
        }
        assertTrue("no text drawn: " + text, text > 50);
    }
}
