/*
 * Plays a splash animation and then opens MainActivity. afterInit builds up to four drawable
 * items: a logo bitmap, a stroked SVG path, centred text and a full-screen background. Each item
 * is placed with a Matrix from MatrixUtils sized against the screen and added to the DrawView
 * found in setListeners. When the path animation finishes, it calls onAnimationEnd, which pauses
 * the view, starts MainActivity and finishes this activity with a slide transition.
 */
package com.zendanex.flipfont.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.text.Layout;
import android.text.TextPaint;
import android.util.TypedValue;

import com.zendanex.flipfont.engine.animation.AnimationEndListener;
import com.zendanex.flipfont.engine.animation.BitmapAnimation;
import com.zendanex.flipfont.engine.animation.PathAnimation;
import com.zendanex.flipfont.engine.animation.TextAnimation;
import com.zendanex.flipfont.engine.view.DrawView;
import com.zendanex.flipfont.constant.ResourceType;
import com.zendanex.flipfont.svg.Frame;
import com.zendanex.flipfont.svg.RawLoader;
import com.zendanex.flipfont.util.Alignment;
import com.zendanex.flipfont.util.Analytics;
import com.zendanex.flipfont.util.BitmapUtils;
import com.zendanex.flipfont.util.DensityUtils;
import com.zendanex.flipfont.util.MatrixUtils;
import com.zendanex.flipfont.util.ResUtils;
import com.zendanex.flipfont.util.ScaleType;

/**
 * Implements AnimationEndListener so the PathAnimation built in afterInit can report completion
 * back to this activity.
 */
public class SplashActivity extends BaseActivity implements AnimationEndListener {
    private DrawView splashView;

    @Override
    public final void onAnimationEnd() {
        // The view is paused before switching screens, and finish ends the splash so that going
        // back does not return to it.
        splashView.pause();
        startActivity(new Intent(SplashActivity.this, MainActivity.class));
        finish();
    }

    @Override
    protected final void afterInit() {
        int displayWidth = DensityUtils.getScreenWidth(context);
        int displayHeight = DensityUtils.getScreenHeight(context);
        Bitmap logoBitmap = BitmapUtils.decodeResource(context, ResUtils.getResId(context, ResourceType.DRAWABLE, "icon"));
        if (logoBitmap != null) {
            // The logo is fitted inside a box a quarter of the screen wide and a quarter high; on
            // a 1080x1920 screen that box is 270x480, and CENTER_INSIDE keeps the logo's aspect
            // ratio.
            Matrix logoMatrix = MatrixUtils.bitmapMatrix(logoBitmap, displayWidth / 4, displayHeight / 4, displayWidth, displayHeight, ScaleType.CENTER_INSIDE, Alignment.CENTER_TOP_6);
            BitmapAnimation logoAnimation = new BitmapAnimation(1000, logoBitmap, logoMatrix);
            splashView.addItem(logoAnimation);
        }

        Frame svgFrame = RawLoader.loadFromResource(SplashActivity.this.getResources(), ResUtils.getResId(context, ResourceType.RAW, "splash"));
        if (svgFrame != null) {
            // The target box is 60% of the screen width and the SVG's own bounds height; on a
            // 1080-wide screen that width is 648.
            Matrix svgMatrix = MatrixUtils.frameMatrix(svgFrame, displayWidth * 0.6f, svgFrame.getBounds().height(), displayWidth, displayHeight, ScaleType.CENTER_INSIDE, Alignment.CENTER_TOP_3);
            Paint svgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            svgPaint.setStyle(Paint.Style.STROKE);
            svgPaint.setStrokeWidth(2.0f);
            svgPaint.setColor(Color.WHITE);
            // This activity is passed as the end listener, so when the path animation ends
            // onAnimationEnd runs. If the raw SVG fails to load, nothing calls it and the splash
            // stays on screen.
            PathAnimation svgAnimation = new PathAnimation(svgFrame, svgPaint, this, svgMatrix);
            splashView.addItem(svgAnimation);
        }

        String splashText = SplashActivity.this.getString(ResUtils.getResId(context, ResourceType.STRING, "splash"));
        TextPaint textPaint = new TextPaint();
        textPaint.setColor(Color.WHITE);
        // 12 sp is converted to pixels and truncated to an int; with a font scale factor of 2.0,
        // this gives 24 px.
        textPaint.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        Matrix textMatrix = MatrixUtils.textMatrix(splashText, textPaint, displayWidth, displayWidth, displayHeight, ScaleType.CENTER_INSIDE, Alignment.CENTER);
        // The text is laid out at full screen width, and the final argument is -40 dp converted to
        // pixels.
        TextAnimation textAnimation = new TextAnimation(displayWidth, textPaint, Layout.Alignment.ALIGN_CENTER, splashText, textMatrix, DensityUtils.dpToPx(getResources(), -40));
        splashView.addItem(textAnimation);

        Bitmap bgBitmap = BitmapUtils.decodeResource(context, ResUtils.getResId(context, ResourceType.DRAWABLE, "bg_splash"));
        if (bgBitmap != null) {
            // The target box is the full screen, and CENTER_CROP makes the image cover it and
            // crops any overflow.
            Matrix bgMatrix = MatrixUtils.bitmapMatrix(bgBitmap, displayWidth, displayHeight, displayWidth, displayHeight, ScaleType.CENTER_CROP, Alignment.CENTER);
            // The background is added last, with z-order id -1 where the logo has 1000, so it is
            // drawn first.
            BitmapAnimation bgAnimation = new BitmapAnimation(-1, bgBitmap, bgMatrix);
            splashView.addItem(bgAnimation);
        }
    }

    @Override
    protected final void preInit() {

    }

    @Override
    protected final void initData() {
        // finishWithAnim is turned off because finish sets its own exit transition.
        finishWithAnim = false;
    }

    @Override
    protected final int getLayoutId() {
        return ResUtils.getResId(this, ResourceType.LAYOUT, "activity_splash");
    }

    @Override
    protected final void findViews() {
    }

    @Override
    public void finish() {
        super.finish();
        // overridePendingTransition is called right after super.finish so these slide animations
        // replace the default exit transition.
        overridePendingTransition(ResUtils.getResId(this, ResourceType.ANIM, "from_right_to_current"), ResUtils.getResId(this, ResourceType.ANIM, "from_current_to_left"));
    }

    @Override
    protected final void setListeners() {
        // The DrawView lookup happens here, so afterInit depends on this method having already
        // run.
        splashView = (DrawView) findViewById(ResUtils.getResId(this, ResourceType.ID, "dv"));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Each lifecycle callback calls super and then forwards to Analytics.
        Analytics.onPause(context);
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.onResume(context);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Analytics.onStart(context);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Analytics.onStop(context);
    }
}
