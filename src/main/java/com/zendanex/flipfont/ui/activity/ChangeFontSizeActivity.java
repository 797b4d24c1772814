/*
 * Lets the user choose the system font scale between 0.8 and 1.6 on a 0–100 seek bar, preview it
 * on three text views, and apply it to the whole device. On start, the current FONT_SCALE setting
 * is clamped into that range and mapped onto the bar. Each bar change recomputes the scale,
 * resizes the previews and updates the reset button, which is disabled at the default of 1.0. Done
 * writes the scale to Settings.System and pushes it through the platform activity manager by
 * reflection, then reports the outcome in a toast. When ads are enabled, an interstitial ad is
 * loaded at start and shown on finish if it has loaded.
 */
package com.zendanex.flipfont.ui.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.zendanex.flipfont.global.GlobalFlags;
import com.zendanex.flipfont.constant.AnalyticsEvent;
import com.zendanex.flipfont.constant.ResourceType;
import com.zendanex.flipfont.util.Analytics;
import com.zendanex.flipfont.util.DialogUtils;
import com.zendanex.flipfont.util.NetworkUtil;
import com.zendanex.flipfont.util.ResUtils;
import com.zendanex.flipfont.util.StringUtils;

import java.lang.reflect.Method;

public class ChangeFontSizeActivity extends ActivityWithGesture implements SeekBar.OnSeekBarChangeListener {

    /**
     * 默认字体大小放大系数
     */
    private float defaultScale;

    /**
     * 预览文字的基准字体大小，单位为sp
     */
    private float baseTextSize;

    /**
     * 自定义滑块允许的最大进度值
     */
    private final int MAX_PROGRESS = 100;

    /**
     * 字体大小放大系数的允许最小值
     */
    private final float MIN_SCALE = 0.8f;

    /**
     * 字体大小放大系数的允许最大值
     */
    private final float MAX_SCALE = 1.6f;

    /**
     * 字体预览区，“来电“
     */
    private TextView callPreviewText;

    /**
     * 字体预览区，标题文字
     */
    private TextView previewText;

    /**
     * 字体预览区，短信签名文字
     */
    private TextView signPreviewText;

    /**
     * 字体大小自定义滑块
     */
    private SeekBar fontSizeSeekBar;

    /**
     * 当前字体大小系数文本
     */
    private TextView currentScaleText;

    /**
     * 底部的重置按钮文本
     */
    private TextView resetText;

    /**
     * 底部的重置按钮图标
     */
    private ImageView resetIcon;

    /**
     * 底部的重置按钮
     */
    private View resetButton;

    /**
     * 关闭这个页面时显示的广告
     */
    private InterstitialAd interstitialAd;

    @Override
    protected final View getGestureView() {
        // The whole root layout listens for the right fling that closes the screen.
        return findViewById(ResUtils.getResId(context, ResourceType.ID, "rl_root"));
    }

    @Override
    protected final void afterInit() {
        super.afterInit();

        // Falls back to 1.0 when the setting has never been written.
        float scale = Settings.System.getFloat(getContentResolver(), Settings.System.FONT_SCALE, 1.0f);

        // Clamping keeps the computed progress within 0–100; for example, a stored 2.0 becomes
        // 1.6, which is progress 100.
        if (scale - MIN_SCALE < 0) {
            scale = MIN_SCALE;
        } else if (scale - MAX_SCALE > 0) {
            scale = MAX_SCALE;
        }

        // Maps the scale linearly onto the bar: 1.0 gives (0.2 × 100) / 0.8 = 25, and 1.2 gives
        // 50.
        int progress = Math.round((scale - MIN_SCALE) * MAX_PROGRESS / (MAX_SCALE - MIN_SCALE));

        // Preview size is the 14 sp base times the scale, for example 14 × 1.2 = 16.8 sp.
        callPreviewText.setTextSize(TypedValue.COMPLEX_UNIT_SP, baseTextSize * scale);
        previewText.setTextSize(TypedValue.COMPLEX_UNIT_SP, baseTextSize * scale);
        signPreviewText.setTextSize(TypedValue.COMPLEX_UNIT_SP, baseTextSize * scale);
        // If this changes the bar's value, onProgressChanged runs and resizes the previews again
        // from the rounded progress.
        fontSizeSeekBar.setProgress(progress);
        // Rounded to a whole percent, so 1.0 shows "100%".
        currentScaleText.setText(StringUtils.concat(Math.round(scale * 100), "%"));

        updateResetState(scale);
    }

    @Override
    protected final void preInit() {

    }

    @Override
    protected final void initData() {
        // defaultScale is the reference value that the reset button restores and compares against.
        this.defaultScale = 1.0f;
        this.baseTextSize = 14;

        // With ads off, interstitialAd stays null, and finish checks for that.
        if (!GlobalFlags.enabled) {
            return;
        }
        interstitialAd = new InterstitialAd(this);
        // The ad unit id is read from the app's meta-data under this key.
        interstitialAd.setAdUnitId(StringUtils.getMetaData(context, "ADMOB_UNIT_ID_ENTER_FONT_SIZE"));
        // Without a network the ad is never loaded, so finish will not show it.
        if (NetworkUtil.isNetworkAvailable(context)) {
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }

    @Override
    protected final int getLayoutId() {
        return ResUtils.getResId(context, ResourceType.LAYOUT, "activity_change_font_size");
    }

    @Override
    protected final void findViews() {
        setOnClickListeners(findViewById(ResUtils.getResId(context, ResourceType.ID, "iv_back")));
        ((TextView) findViewById(ResUtils.getResId(context, ResourceType.ID, "tv_title")))
                .setText(ResUtils.getResId(context, ResourceType.STRING, "tit_font_size"));

        hideViews(findViewById(ResUtils.getIdentifier(context, "id", "iv_right_1")),
                findViewById(ResUtils.getIdentifier(context, "id", "iv_right_0")));
    }

    @Override
    public void finish() {
        // An ad that was not created or has not finished loading is skipped, and the screen simply
        // closes.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
        super.finish();
    }

    @Override
    protected final void setListeners() {
        callPreviewText = (TextView) findViewById(ResUtils.getResId(context, ResourceType.ID, "tv_font_preview_call"));
        previewText = (TextView) findViewById(ResUtils.getResId(context, ResourceType.ID, "tv_font_preview"));
        signPreviewText = (TextView) findViewById(ResUtils.getResId(context, ResourceType.ID, "tv_font_preview_sign"));

        currentScaleText = (TextView) findViewById(ResUtils.getResId(context, ResourceType.ID, "tv_current_font_scale"));

        fontSizeSeekBar = (SeekBar) findViewById(ResUtils.getResId(context, ResourceType.ID, "sb"));
        // The listener is registered before afterInit calls setProgress, so that call already
        // reaches onProgressChanged.
        fontSizeSeekBar.setOnSeekBarChangeListener(this);

        resetIcon = (ImageView) findViewById(ResUtils.getResId(context, ResourceType.ID, "iv_reset"));
        resetText = (TextView) findViewById(ResUtils.getResId(context, ResourceType.ID, "tv_reset"));
        resetButton = findViewById(ResUtils.getResId(context, ResourceType.ID, "rl_reset"));
        View doneButton = findViewById(ResUtils.getResId(context, ResourceType.ID, "rl_done"));

        // Reset and done clicks are both routed to onClick.
        setOnClickListeners(resetButton, doneButton);
    }

    /**
     * Compares with a small tolerance because the scale comes from float arithmetic. For example,
     * progress 25 gives 0.8 + 0.008 × 25, which is only about 1.0. At the default, the button is
     * disabled with a gray icon and text; otherwise it is enabled and shown in white.
     */
    private void updateResetState(float scale) {
        if (Math.abs(defaultScale - scale) < 0.0001) {
            // Only the button is null-checked; the icon and text views used below must exist in
            // the layout.
            for (View view : new View[]{
                    resetButton
            }) {
                if (view != null) {
                    view.setEnabled(false);
                }
            }
            resetIcon.setImageResource(ResUtils.getResId(context, ResourceType.DRAWABLE, "icon_disable"));
            resetText.setTextColor(context.getResources().getColor(ResUtils
                    .getResId(context, ResourceType.COLOR, "text_gray")));
        } else {
            for (View view : new View[]{
                    resetButton
            }) {
                if (view != null) {
                    view.setEnabled(true);
                }
            }
            resetIcon.setImageResource(ResUtils.getResId(context, ResourceType.DRAWABLE, "icon_reset"));
            resetText.setTextColor(context.getResources().getColor(ResUtils.getResId(context,
                    ResourceType.COLOR, "text_white")));
        }
    }

    @Override
    public void onClick(View view) {

        if (view.getId() == ResUtils.getIdentifier(ChangeFontSizeActivity.this, "id", "rl_reset")) {
            // Moving the bar to progress 25 lets onProgressChanged resize the previews; nothing is
            // written to the system until Done.
            fontSizeSeekBar.setProgress(Math.round((defaultScale - MIN_SCALE) * MAX_PROGRESS / (MAX_SCALE - MIN_SCALE)));
            updateResetState(defaultScale);
            Analytics.logEvent(AnalyticsEvent.CLICK_RESET_FONT_SIZE);
        } else if (view.getId() == ResUtils.getIdentifier(ChangeFontSizeActivity.this, "id", "rl_done")) {
            // Converts progress back to a scale, for example 50 gives 0.8 + 0.008 × 50 = 1.2.
            float scale = MIN_SCALE + (MAX_SCALE - MIN_SCALE) / MAX_PROGRESS * fontSizeSeekBar.getProgress();
            Context context = ChangeFontSizeActivity.this.context;
            // Set once the setting is written or the configuration updated.
            boolean applied = false;

            try {
                int sdkVersion = Build.VERSION.SDK_INT;
                // From API 14 the setting is written to Settings.System first, so it is kept even
                // where the hidden platform classes below cannot be reached.
                if (sdkVersion >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    applied = Settings.System.putFloat(context.getContentResolver(), Settings.System.FONT_SCALE, scale);
                }
                // Any reflection failure, such as a missing class or method, or a refused call,
                // ends in the catch block.
                Class<?> activityManagerNative = Class.forName("android.app.ActivityManagerNative");

                // getDefault is static, so it is invoked with no target object.
                Object am = activityManagerNative.getMethod("getDefault").invoke(null);

                Class<?> amClz = am.getClass();
                // The live configuration is read, its fontScale is changed, and it is handed back
                // to the activity manager below.
                Configuration config = (Configuration) amClz.getMethod("getConfiguration").invoke(am);
                config.fontScale = scale;

                // Before API 14 only the live configuration is updated; from API 14 it is also
                // persisted.
                if (sdkVersion < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    Method mtd = amClz.getMethod("updateConfiguration", Configuration.class);
                    mtd.invoke(am, config);
                } else {
                    Method mtd = amClz.getMethod("updatePersistentConfiguration", Configuration.class);
                    mtd.invoke(am, config);
                }
                // If the reflection fails after putFloat succeeded, applied keeps putFloat's true
                // result.
                applied = true;

            } catch (Exception e) {
                // a setting written before the failure stays applied
            }
            // The toast tells the user whether the change took effect and asks for a restart if it
            // did.
            DialogUtils.showLongToast(ChangeFontSizeActivity.this.context, ResUtils.getResId(ChangeFontSizeActivity.this.context,
                    ResourceType.STRING, applied ? "font_size_changed_restart" : "font_size_not_changed"));
            Analytics.logEvent(AnalyticsEvent.CLICK_SET_FONT_SIZE);
        } else {
            super.onClick(view);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The activity and the context field are the same object, so every Analytics lifecycle
        // call refers to this screen.
        Analytics.onPause(this);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        float scale = MIN_SCALE + (MAX_SCALE - MIN_SCALE) / MAX_PROGRESS * progress;
        currentScaleText.setText(StringUtils.concat(Math.round(scale * 100), "%"));
        callPreviewText.setTextSize(TypedValue.COMPLEX_UNIT_SP, baseTextSize * scale);
        previewText.setTextSize(TypedValue.COMPLEX_UNIT_SP, baseTextSize * scale);
        signPreviewText.setTextSize(TypedValue.COMPLEX_UNIT_SP, baseTextSize * scale);
        updateResetState(scale);
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.onResume(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Analytics.onStart(context);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    protected void onStop() {
        super.onStop();
        Analytics.onStop(context);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {}
}
