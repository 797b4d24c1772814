/*
 * Robolectric tests that drive the font preview editor through its real views and check what it
 * shows, returns and stores. Each test opens the editor with a preview and list position 3 in the
 * intent, then taps the colour wheel and bars or moves the scale seek bar. After each step it
 * reads the field's colour and size and the percentage label. done() presses the done button,
 * checks that the result echoes position 3 and returns the edited preview; FontDatabaseTest.rows
 * then reads back what was saved for a font.
 */
package com.zendanex.flipfont.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zendanex.flipfont.db.FontDatabaseTest;
import com.zendanex.flipfont.model.FontPreview;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EditFontPreviewActivityTest {

    /**
     * Replaced by each call to open; every helper acts on the most recently opened editor.
     */
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        // Runs before each test, so the rows read back in a test come from the state openFresh
        // sets up plus that test's own saves.
        FontDatabaseTest.openFresh();
    }

    private void open(FontPreview preview) {
        // The preview and the position travel as extras under these keys; done() expects the same
        // position 3 back in the result.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditFontPreviewActivity.class)
                .putExtra("intent_font_preview", preview).putExtra("intent_list_position", 3);
        // setup() creates, starts, resumes and makes the activity visible, so its views are
        // attached before the helpers read their sizes.
        activity = Robolectric.buildActivity(EditFontPreviewActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private <T extends View> T view(String id) {
        // Resolves the id from its resource name at run time, so tests name views as strings.
        return activity.findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName()));
    }

    /** Touches a view at a fraction of its width, halfway down. */
    private void touch(String id, float fraction) {
        View v = view(id);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // A DOWN and then an UP at one point, both with the same time and no meta state; for
            // example, width 300 and fraction 0.95 put x at 285.
            MotionEvent e = MotionEvent.obtain(now, now, action, v.getWidth() * fraction, v.getHeight() / 2f, 0);
            v.dispatchTouchEvent(e);
            // Returns the pooled event once it has been dispatched.
            e.recycle();
        }
    }

    /** Touches a colour bar at a position 0..1 between its end pads. */
    private void touchBar(String id, float position) {
        View bar = view(id);
        // Each end of the bar is taken to be inset by half its height.
        float pad = bar.getHeight() / 2f;
        // Example: width 400 and height 40 give pad 20, so position 0.25 lands at 20 + 0.25 × 360
        // = 110, passed on as the fraction 0.275.
        touch(id, (pad + position * (bar.getWidth() - 2 * pad)) / bar.getWidth());
    }

    private String text(String id) {
        return ((TextView) view(id)).getText().toString();
    }

    private FontPreview done() {
        view("rl_done").performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(3, result.getIntExtra("intent_list_position", -1));
        // Reads the edited preview that the editor put back into the result intent.
        return result.getParcelableExtra("intent_font_preview");
    }

    @Test
    public void editAndDone_storesOneRowPerFontAndReturnsTheEdit_resetShowsStoredValues() {
        open(new FontPreview("Stored", "DejaVuSans", "DejaVuSans", Color.BLUE, 20, 1.0f));
        EditText field = view("et_font_preview");
        assertEquals("Stored", field.getText().toString());
        assertEquals("DejaVuSans", text("tv_title"));

        field.setText("Typed");
        touch("picker", 0.95f); // right edge of the wheel: hue 0
        assertEquals(Color.RED, field.getCurrentTextColor());
        touchBar("svbar", 0.25f); // saturation 0.5
        int pink = Color.HSVToColor(new float[]{0, 0.5f, 1});
        assertEquals(pink, field.getCurrentTextColor());
        ((SeekBar) view("sb")).setProgress(75);
        // Progress 75 maps to 80 + 0.4 × 75 = 110 percent, so the size of 20 becomes 22.
        assertEquals("110%", text("tv_current_font_scale"));
        assertEquals(22f, field.getTextSize(), 0.01f);

        FontPreview edited = done();
        assertEquals("Typed", edited.getDesc());
        assertEquals(pink, edited.getColor());
        assertEquals(1.1f, edited.getScale(), 1e-6f);
        // A row reads description/hex colour/scale.
        assertEquals("Typed/" + Integer.toHexString(pink) + "/1.1", FontDatabaseTest.rows("DejaVuSans"));

        // Reopening with the returned preview makes the editor start from the saved edit.
        open(edited);
        assertEquals("Typed", text("et_font_preview"));
        ((EditText) view("et_font_preview")).setText("Again");
        touchBar("opacitybar", 0.5f);
        // The opacity bar at its midpoint keeps pink's RGB and sets alpha to 0x80.
        int halfPink = (pink & 0x00FFFFFF) | 0x80000000;
        FontPreview again = done();
        assertEquals(halfPink, again.getColor());
        // The font still has a single stored row, now holding the second edit.
        assertEquals("Again/" + Integer.toHexString(halfPink) + "/1.1", FontDatabaseTest.rows("DejaVuSans"));

        open(again);
        ((EditText) view("et_font_preview")).setText("Scratch");
        touch("picker", 0.05f);
        ((SeekBar) view("sb")).setProgress(0);
        // Reset goes back to the preview the editor was opened with, not to the first test values,
        // undoing the text, the wheel tap and the progress of 0.
        view("rl_reset").performClick();
        assertEquals("Again", text("et_font_preview"));
        assertEquals(halfPink, ((EditText) view("et_font_preview")).getCurrentTextColor());
        assertEquals("110%", text("tv_current_font_scale"));
        assertEquals(75, ((SeekBar) view("sb")).getProgress());
    }

    @Test
    public void scaleBar_everyProgressStaysAndShowsItsPercent() {
        open(new FontPreview("Text", "DejaVuSerif", "DejaVuSerif", Color.BLACK, 20, 1.0f));
        SeekBar bar = view("sb");
        // Scale 1.0 puts the bar at 50, which shows 80 + 0.4 × 50 = 100 percent.
        assertEquals(50, bar.getProgress());
        for (int progress = 0; progress <= 100; progress++) {
            bar.setProgress(progress);
            assertEquals(progress, bar.getProgress());
            // Math.round on the float gives an int; for example, progress 37 gives 94.8, shown as
            // "95%".
            assertEquals(Math.round(80 + 0.4f * progress) + "%", text("tv_current_font_scale"));
        }
    }

    @Test
    public void colourWheel_centreHoldsNoHue_svBarRightHalfDarkens() {
        open(new FontPreview("Text", "DejaVuSansMono", "DejaVuSansMono", Color.GREEN, 20, 1.0f));
        EditText field = view("et_font_preview");
        // A touch just right of the wheel's centre leaves the green text colour unchanged.
        touch("picker", 0.55f);
        assertEquals(Color.GREEN, field.getCurrentTextColor());
        // The right end of the saturation/value bar, with no pad applied, gives black.
        touch("svbar", 1f);
        assertEquals(Color.BLACK, field.getCurrentTextColor());
    }
}
