/*
 * Draws horizontal strokes across a 300 by 200 PathText in drawing mode and judges the result by
 * counting painted pixels in a band at each stroke's height. It covers undo and redo order, the
 * loss of redos after a new stroke, and text repeated to the stroke's end after text and size
 * changes.
 */
package com.zendanex.flipfont.engine.animation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PathTextTest {

    private final PathText text = new PathText(300, 200, "ab");

    private void stroke(float y) {
        // One stroke runs from x 10 to x 290 at height y, with a move every 10 px in between.
        text.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
        for (int x = 20; x <= 290; x += 10) {
            text.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        text.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 290, y, 0));
    }

    /** Pixels drawn in columns x0..x1 of the band just above the line y, where glyphs stand on it. */
    private int ink(float y, int x0, int x1) {
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        text.draw(new Canvas(bitmap), 0);
        int count = 0;
        for (int x = x0; x < x1; x++) {
            // The band is rows y-25 to y+4, so strokes at 60, 110 and 160 give bands 35-64, 85-114
            // and 135-164, and no stroke's ink is counted in another's band.
            for (int row = (int) y - 25; row < y + 5; row++) {
                // Any pixel that is not fully transparent counts, whatever its color.
                count += bitmap.getPixel(x, row) != 0 ? 1 : 0;
            }
        }
        return count;
    }

    @Test
    public void undoTakesTheNewestStroke_redoGivesBackTheLastUndone_drawingDropsTheRedos() {
        text.setDrawingMode(true, 300, 200);
        stroke(60);
        stroke(160);
        text.undo();
        assertTrue(ink(60, 0, 300) > 0);
        assertEquals(0, ink(160, 0, 300));
        text.undo();
        assertTrue(text.isEmpty());
        text.undo(); // nothing left: no change
        // Redo brings back the stroke at 60 first, since it was the last one undone.
        text.redo();
        assertTrue(ink(60, 0, 300) > 0);
        assertEquals(0, ink(160, 0, 300));
        text.redo();
        assertTrue(ink(160, 0, 300) > 0);

        text.undo();
        // A new stroke empties the redo history, so the next redo restores nothing.
        stroke(110);
        text.redo(); // the stroke at 160 is gone for good
        assertEquals(0, ink(160, 0, 300));
        assertTrue(ink(110, 0, 300) > 0);
    }

    @Test
    public void textIsRepeatedToTheEndOfTheStroke_againAfterTextAndSizeChange() {
        text.setDrawingMode(true, 300, 200);
        stroke(100);
        // Columns 260-289 sit just before the stroke ends at 290.
        assertTrue(ink(100, 260, 290) > 0);
        text.setText("W"); // back to one copy, then refitted
        assertTrue(ink(100, 260, 290) > 0);
        text.setTextSize(8); // narrower glyphs: more copies
        assertTrue(ink(100, 260, 290) > 0);
    }
}
