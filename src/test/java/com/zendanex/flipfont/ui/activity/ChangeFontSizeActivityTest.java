/*
 * Drives the font size screen through Robolectric. The system FONT_SCALE setting is written before
 * launch; then the seek bar, reset and done buttons, swipes and back button are used. state()
 * folds the bar position, the percent label and the reset button's look into one string. The bar
 * maps progress 0..100 linearly onto scales from 80% to 160%, so the reset turns off at 25.
 */
package com.zendanex.flipfont.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zendanex.flipfont.global.GlobalFlags;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChangeFontSizeActivityTest {

    private Activity activity;

    private ContentResolver settings() {
        return RuntimeEnvironment.getApplication().getContentResolver();
    }

    /**
     * A null scale leaves FONT_SCALE unwritten, which the screen shows as 100%; a given scale is
     * written before the activity is built, so it is in place when the activity is set up.
     */
    private void open(Float fontScale) {
        if (fontScale != null) {
            Settings.System.putFloat(settings(), Settings.System.FONT_SCALE, fontScale);
        }
        activity = Robolectric.buildActivity(ChangeFontSizeActivity.class).setup().get();
        // Runs pending main-thread work, so the views hold their settled state before anything is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int res(String type, String name) {
        return activity.getResources().getIdentifier(name, type, activity.getPackageName());
    }

    private <T extends View> T view(String id) {
        return activity.findViewById(res("id", id));
    }

    private SeekBar bar() {
        return view("sb");
    }

    /** The bar's progress, the percent text and the reset state, e.g. "50 120% on". */
    private String state() {
        View reset = view("rl_reset");
        int icon = shadowOf(((ImageView) view("iv_reset")).getDrawable()).getCreatedFromResId();
        int textColor = ((TextView) view("tv_reset")).getCurrentTextColor();
        boolean on = reset.isEnabled();
        // Each call also checks that the reset icon and label color match the enabled state:
        // icon_reset and text_white when on, icon_disable and text_gray when off.
        assertEquals(res("drawable", on ? "icon_reset" : "icon_disable"), icon);
        assertEquals(activity.getColor(res("color", on ? "text_white" : "text_gray")), textColor);
        return bar().getProgress() + " " + ((TextView) view("tv_current_font_scale")).getText() + (on ? " on" : " off");
    }

    private float storedScale() {
        // A default of -1 keeps an unwritten setting from passing as any scale the screen offers.
        return Settings.System.getFloat(settings(), Settings.System.FONT_SCALE, -1);
    }

    @Test
    public void opensAtSystemScale_movesAndStoresTheChosenScale() {
        open(1.2f);
        assertEquals("50 120% on", state());
        // The preview's text size is 14 times the scale, so 16.8 at 120%.
        assertEquals(14 * 1.2f, ((TextView) view("tv_font_preview")).getTextSize(), 0.01f);

        // Each progress step is 0.8 percentage points, so 25 gives 0.8 + 0.2 = 1.0, the scale at
        // which the reset turns off.
        bar().setProgress(25);
        assertEquals("25 100% off", state());
        bar().setProgress(100);
        assertEquals("100 160% on", state());
        assertEquals(14 * 1.6f, ((TextView) view("tv_font_preview_sign")).getTextSize(), 0.01f);

        view("rl_done").performClick();
        assertEquals(1.6f, storedScale(), 0f);
        assertEquals(activity.getString(res("string", "font_size_changed_restart")), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void systemScaleIsClampedAtBothEnds() {
        // 2.5 is above 1.6 and 0.5 is below 0.8, so the bar pins to 100 and to 0.
        open(2.5f);
        assertEquals("100 160% on", state());
        open(0.5f);
        assertEquals("0 80% on", state());
    }

    @Test
    public void resetIsOffAtOne_andReturnsThere() {
        open(null);
        assertEquals("25 100% off", state());
        // 62 gives 0.8 + 0.496 = 1.296, which shows as 130%.
        bar().setProgress(62);
        assertEquals("62 130% on", state());

        view("rl_reset").performClick();
        assertEquals("25 100% off", state());
        view("rl_done").performClick();
        assertEquals(1.0f, storedScale(), 0f);
    }

    private void swipe(float fromX, float toX) {
        View root = view("rl_root");
        View text = view("tv_font_preview");
        // The swipe runs at the vertical middle of the preview text and is dispatched from the
        // root view, so the root's touch handling sees it.
        float y = text.getTop() + text.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        float[] xs = {fromX, (fromX + toX) / 2, toX, toX};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < xs.length; i++) {
            // The events come 20 ms apart: a down, a move halfway, a move at the end, and an up
            // there.
            MotionEvent e = MotionEvent.obtain(down, down + 20 * i, actions[i], xs[i], y, 0);
            root.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    @Test
    public void onlyALongRightwardSwipeCloses() {
        open(1.0f);
        // 100 px to the right is too short, and 280 px to the left is the wrong way; only the 280
        // px swipe to the right closes the screen.
        swipe(20, 120);
        assertFalse(activity.isFinishing());
        swipe(300, 20);
        assertFalse(activity.isFinishing());
        swipe(20, 300);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closing_showsTheInterstitialLoadedForThisPage() {
        GlobalFlags.enabled = true;
        try {
            open(1.0f);
            view("iv_back").performClick();
        } finally {
            GlobalFlags.enabled = false;
        }
        assertTrue(activity.isFinishing());
        boolean shown = false;
        // The interstitial is checked through its log line, searched for among all logged
        // messages.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            shown |= item.msg.equals("interstitial shown: admob-placeholder-enter-font-size");
        }
        assertTrue(shown);
    }
}
