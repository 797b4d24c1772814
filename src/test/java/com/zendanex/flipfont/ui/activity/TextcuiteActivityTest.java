/*
 * Drives the text-drawing screen end to end with native graphics. A finger stroke in the DrawView
 * becomes text in the one font passed in, and the sticker, font, colour and size tabs, an album
 * picture, undo and redo all change what gets saved. Every check goes through save(), which taps
 * the save button and decodes the JPEG written, then counts pixels near a line that differ from
 * the default background. Taps and drags go straight to the views, and each click is followed by a
 * one-second looper advance so posted work and animations end before the next step.
 */
package com.zendanex.flipfont.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;

import com.zendanex.flipfont.adapter.FontListAdapter;
import com.zendanex.flipfont.adapter.StickerAdapter;
import com.zendanex.flipfont.engine.view.DrawView;
import com.zendanex.flipfont.ui.view.HorizontalListView;
import com.zendanex.flipfont.util.DensityUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextcuiteActivityTest {
    private static final int BACKGROUND = 0xFF455A64; // bg_textcuite_default
    private TextcuiteActivity activity;
    private DrawView dv;
    private int y; // the stroke's line

    @Before
    public void open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TextcuiteActivity.class)
                .putStringArrayListExtra("intent_font_names", new ArrayList<>(Collections.singletonList("DejaVuSansMono")));
        activity = Robolectric.buildActivity(TextcuiteActivity.class, intent).setup().get();
        // Lets posted work run before any view is read or measured.
        idle();
        dv = view("dv");
        dv.surfaceCreated(dv.getHolder()); // the window's surface is there, as on a device
        // The tests draw along this row and along rows 60 px above and below it.
        y = dv.getHeight() / 2;
    }

    private void idle() {
        // One simulated second covers the panel slide and the other posted or delayed main-thread
        // work that a click sets off.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private <T extends View> T view(String id) {
        // Looks views up by resource name, so the test needs no generated id constants for this
        // screen.
        return activity.findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName()));
    }

    private void click(String id) {
        view(id).performClick();
        idle();
    }

    private static void touch(View v, int action, float x, float y) {
        MotionEvent e = MotionEvent.obtain(0, 0, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    private void drag(float x0, float y0, float x1, float y1) {
        touch(dv, MotionEvent.ACTION_DOWN, x0, y0);
        // There are twenty evenly spaced moves, so a drag from x 10 to w-10 passes w/2 at i = 10;
        // the last move lands on the end point before the up.
        for (int i = 1; i <= 20; i++) {
            touch(dv, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 20, y0 + (y1 - y0) * i / 20);
        }
        touch(dv, MotionEvent.ACTION_UP, x1, y1);
    }

    /** Taps item i of the second level list. */
    private void pick(int i) {
        View item = ((HorizontalListView) view("hlv_function_second")).getChildAt(i);
        // The touch point is the item's centre in list coordinates; taking half the item's height
        // as y relies on the items starting at the list's top.
        touch(view("hlv_function_second"), MotionEvent.ACTION_DOWN, (item.getLeft() + item.getRight()) / 2f, item.getHeight() / 2f);
        touch(view("hlv_function_second"), MotionEvent.ACTION_UP, (item.getLeft() + item.getRight()) / 2f, item.getHeight() / 2f);
        idle();
    }

    private Bitmap save() throws Exception {
        // Saving writes TextCuite.jpg to the app's external pic folder; the idle inside click lets
        // that finish before the file is read.
        click("iv_right_0");
        byte[] jpeg = Files.readAllBytes(new File(activity.getExternalFilesDir("pic"), "TextCuite.jpg").toPath());
        // JPEG is lossy, so every check on these pixels uses near() with a tolerance instead of
        // exact colours.
        return BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
    }

    private static boolean near(int a, int b, int by) {
        // The distance is the sum of the three channel differences; alpha is not compared.
        return Math.abs(Color.red(a) - Color.red(b)) + Math.abs(Color.green(a) - Color.green(b))
                + Math.abs(Color.blue(a) - Color.blue(b)) < by;
    }

    /** Pixels of the band above the line y in columns x0..x1 that are near (or, not near) the colour. */
    private static int count(Bitmap b, int y, int x0, int x1, int color, boolean isNear) {
        // The band runs from 30 rows above y to 5 rows below it, 35 rows in all.
        return count(b, y - 30, y + 5, x0, x1, color, isNear);
    }

    private static int count(Bitmap b, int top, int bottom, int x0, int x1, int color, boolean isNear) {
        int n = 0;
        for (int x = x0; x < x1; x++) {
            for (int row = top; row < bottom; row++) {
                // A tolerance of 90 absorbs JPEG noise; with isNear false this counts the pixels
                // that stand out from the colour.
                n += near(b.getPixel(x, row), color, 90) == isNear ? 1 : 0;
            }
        }
        return n;
    }

    private int text(Bitmap b) {
        // Counts off-background pixels across the full width near y: a measure of the text on that
        // line, and zero when there is none.
        return count(b, y, 0, b.getWidth(), BACKGROUND, false);
    }

    /** An album picture, the shape of the drawing area: its middle third of one colour, the rest of another. */
    private void pickFromAlbum(int color, int edges) throws Exception {
        click("iv_right_1");
        // Tapping iv_right_1 starts an activity for a result; the result below must answer this
        // very intent.
        Intent album = shadowOf(activity).getNextStartedActivityForResult().intent;
        int width = DensityUtils.getScreenWidth(activity);
        // The drawing area is the screen height less 100 dp.
        int height = DensityUtils.getScreenHeight(activity) - DensityUtils.dpToPx(activity.getResources(), 100);
        // At half size the picture keeps the area's shape, and its height h/2 splits into thirds
        // at h/6 and h/3, where the band is drawn.
        Bitmap picture = Bitmap.createBitmap(width / 2, height / 2, Bitmap.Config.ARGB_8888);
        picture.eraseColor(edges);
        android.graphics.Paint band = new android.graphics.Paint();
        band.setColor(color);
        new android.graphics.Canvas(picture).drawRect(0, height / 6, width / 2, height / 3, band);
        File file = new File(activity.getCacheDir(), "album.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The file URI comes back as the album's result, as if the user had chosen this picture.
        shadowOf(activity).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        idle();
    }

    @Test
    public void strokeStickerFontColourSizeTextAndAlbum_allShowInTheSavedPicture() throws Exception {
        int w = dv.getWidth();
        drag(10, y, w - 10, y);
        Bitmap drawn = save();
        assertEquals("Picture saved", ShadowToast.getTextOfLatestToast());
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
        // Off-background pixels in both the left and the right thirds show that the text spans the
        // whole stroke.
        assertTrue(count(drawn, y, 10, w / 3, BACKGROUND, false) > 20);
        assertTrue(count(drawn, y, 2 * w / 3, w - 10, BACKGROUND, false) > 20);
        click("iv_revoke");
        // Undo clears the only stroke, which leaves no text; redo then brings back the same pixel
        // count.
        assertEquals(0, text(save()));
        click("iv_resume");
        assertEquals(text(drawn), text(save()));

        click("ll_sticker");
        pick(0); // sticker00, a red disc, 0.6 × 120 px at the top left
        // 0.6 × 120 px gives a 72 px disc, so (36, 36) is its centre.
        assertTrue(near(save().getPixel(36, 36), 0xFFE53935, 60));

        touch(dv, MotionEvent.ACTION_DOWN, w / 2f, y); // a tap on the text opens the text dialog
        touch(dv, MotionEvent.ACTION_UP, w / 2f, y);
        idle();
        // The dialog that the tap opened is the latest one shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(activity.getResources().getIdentifier("et_content", "id", activity.getPackageName()))).setText("WWW ");
        // tv_right confirms; the dialog must close, and the new text must change the saved pixels.
        dialog.findViewById(activity.getResources().getIdentifier("tv_right", "id", activity.getPackageName())).performClick();
        idle();
        assertFalse(dialog.isShowing());
        Bitmap typed = save();
        assertNotEquals(text(drawn), text(typed));

        click("ll_fonts");
        // The pixel count must change, which shows that the picked font was applied.
        pick(1);
        Bitmap font = save();
        assertNotEquals(text(typed), text(font));

        click("ll_colors");
        pick(2); // red
        assertTrue(count(save(), y, 0, w, 0xFFE53935, true) > 20);

        click("ll_size");
        // size 20 letters stand 15 px high; at 36 they reach into the rows above
        assertEquals(0, count(font, y - 30, y - 18, 0, w, BACKGROUND, false));
        ((SeekBar) view("sb")).setProgress(100);
        // font was saved before the size change, so it holds the size-20 baseline; the save at
        // full progress must reach rows 18 to 30 above y.
        assertTrue(count(save(), y - 30, y - 18, 0, w, BACKGROUND, false) > 20);

        // Both parts of the picture share one colour, so the whole background is a uniform green.
        pickFromAlbum(0xFF20C040, 0xFF20C040);
        Bitmap last = save();
        // The far top-right corner shows the picture, while the sticker still covers the disc's
        // centre.
        assertTrue(near(last.getPixel(w - 5, 5), 0xFF20C040, 30));
        assertTrue(near(last.getPixel(36, 36), 0xFFE53935, 60));
        touch(dv, MotionEvent.ACTION_DOWN, 90, 5); // the sticker's handle, at its top right corner
        touch(dv, MotionEvent.ACTION_UP, 90, 5);
        // Tapping the handle removes the sticker, so the picture shows through at the disc's
        // centre.
        assertTrue(near(save().getPixel(36, 36), 0xFF20C040, 30));
        click("ll_paint"); // the indices are right after the removal
    }

    @Test
    public void textTakesTheInvertedColourOfTheAlbumPicture() throws Exception {
        drag(10, y, dv.getWidth() - 10, y);
        // y, at half the area's height, falls in the picture's middle third, so the blue band lies
        // behind the text. The inverse takes 0xFF minus each channel: 0x20→0xDF, 0x40→0xBF,
        // 0xC0→0x3F.
        pickFromAlbum(0xFF2040C0, Color.WHITE);
        assertTrue(count(save(), y, 0, dv.getWidth(), 0xFFDFBF3F, true) > 20);
    }

    @Test
    public void tabTapOpensItsPanel_secondTapClosesIt() {
        View panel = view("rl_function_second");
        // blue10 marks the selected tab; unselected tabs carry colour 0, fully transparent.
        int blue = activity.getResources().getColor(activity.getResources().getIdentifier("blue10", "color", activity.getPackageName()));
        assertEquals(blue, ((ColorDrawable) view("ll_paint").getBackground()).getColor());
        assertEquals(View.VISIBLE, view("ll_function_second_paint").getVisibility());

        click("ll_sticker");
        assertEquals(blue, ((ColorDrawable) view("ll_sticker").getBackground()).getColor());
        assertEquals(0, ((ColorDrawable) view("ll_paint").getBackground()).getColor());
        assertTrue(((HorizontalListView) view("hlv_function_second")).getAdapter() instanceof StickerAdapter);
        assertEquals(View.GONE, view("ll_function_second_paint").getVisibility());
        // A translation of 0 means the panel is fully shown.
        assertEquals(0f, panel.getTranslationY(), 0.5f);

        click("ll_sticker");
        assertEquals(0, ((ColorDrawable) view("ll_sticker").getBackground()).getColor());
        // A second tap on the open tab slides the panel down by its own height, which hides it.
        assertEquals(panel.getHeight(), panel.getTranslationY(), 0.5f);

        click("ll_fonts");
        assertEquals(blue, ((ColorDrawable) view("ll_fonts").getBackground()).getColor());
        assertTrue(((HorizontalListView) view("hlv_function_second")).getAdapter() instanceof FontListAdapter);
        // Another tab brings the panel back and swaps its adapter.
        assertEquals(0f, panel.getTranslationY(), 0.5f);

        click("ll_size");
        assertEquals(View.VISIBLE, view("ll_function_second_size").getVisibility());
        // The size tab shows the seek bar in place of the list.
        assertEquals(View.GONE, view("hlv_function_second").getVisibility());
    }

    @Test
    public void leavingPaintFreesTheText_paintAgainStartsANewOneWithItsOwnUndo() throws Exception {
        int w = dv.getWidth();
        drag(10, y - 60, w - 10, y - 60);
        click("ll_sticker");
        drag(w / 2f, y - 60, w / 2f, y); // the text now moves with the finger
        Bitmap moved = save();
        // The bands around y-60 and y do not overlap, so the moved text leaves the first empty and
        // fills the second.
        assertEquals(0, count(moved, y - 60, 0, w, BACKGROUND, false));
        assertTrue(count(moved, y, 0, w, BACKGROUND, false) > 20);

        click("ll_paint");
        drag(10, y + 60, w - 10, y + 60);
        click("iv_revoke"); // takes only the new text's stroke
        Bitmap undone = save();
        assertEquals(0, count(undone, y + 60, 0, w, BACKGROUND, false));
        // The text around y, drawn before the paint tab, is untouched by the undo.
        assertEquals(text(moved), text(undone));
    }
}
