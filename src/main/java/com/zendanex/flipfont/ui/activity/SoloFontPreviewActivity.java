/*
 * Shows a preview of the first bundled font asset and lets the user either hand that font to an
 * external launcher through a broadcast or open the phone's font settings. initData lists the font
 * files from the assets folder named by a string resource and wraps each in a FontPreview. When
 * GlobalFlags.enabled is set, it also creates an interstitial ad and a banner ad and loads them.
 * afterInit then attaches the banner and applies the typeface, so it relies on initData and
 * setListeners having run first. onClick checks whether the launcher is installed, whether its
 * version is supported and whether it is running, and shows a different ConfirmDialog at the first
 * check that fails.
 */
package com.zendanex.flipfont.ui.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.zendanex.flipfont.ads.AdMobListener;
import com.zendanex.flipfont.global.GlobalFlags;
import com.zendanex.flipfont.constant.AnalyticsEvent;
import com.zendanex.flipfont.constant.ResourceType;
import com.zendanex.flipfont.model.FontPreview;
import com.zendanex.flipfont.ui.view.ConfirmDialog;
import com.zendanex.flipfont.util.Analytics;
import com.zendanex.flipfont.util.AppStateUtils;
import com.zendanex.flipfont.util.DebugLog;
import com.zendanex.flipfont.util.DialogUtils;
import com.zendanex.flipfont.util.FontFileUtils;
import com.zendanex.flipfont.util.IntentUtils;
import com.zendanex.flipfont.util.NetworkUtil;
import com.zendanex.flipfont.util.ResUtils;
import com.zendanex.flipfont.util.StringUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Solo预览界面
 */
public class SoloFontPreviewActivity extends BaseActivity {

    private static final String TAG = SoloFontPreviewActivity.class.getSimpleName();
    Activity activity;
    private LinearLayout bannerContainer;
    private TextView previewText;
    private InterstitialAd interstitialAd;
    /**
     * Holds the last dialog shown by onClick or onKeyDown; each new dialog only replaces this
     * reference and does not dismiss the previous one.
     */
    ConfirmDialog currentDialog;
    /**
     * Together with clickCount, drives the hidden title-tap counter in onClick.
     */
    private long lastTitleClickTime;
    private int clickCount;
    private AdView bannerAd;

    @Override
    protected final void afterInit() {
        // bannerAd stays null when GlobalFlags.enabled is false, so no banner view is added.
        if (bannerAd != null) {
            bannerContainer.addView(bannerAd);
        }
        // The list is empty when the asset listing threw or the folder holds no files; the preview
        // then keeps its default typeface.
        if (fontPreviews.size() > 0) {
            FontPreview firstPreview = fontPreviews.get(0);
            // Only the first asset is previewed; the typeface name is the bare name with ".ttf"
            // removed, so the asset path is rebuilt from it.
            Typeface fromAssets = Typeface.createFromAsset(context.getAssets(),
                    StringUtils.concat("fonts/", firstPreview.getTypefaceName(), ".ttf"));
            previewText.setTypeface(fromAssets);
        }
    }

    @Override
    protected final void preInit() {

    }

    /**
     * Initialised to an empty array in initData, so the loop there and the length check in onClick
     * still work when listing fails.
     */
    private String[] fontFiles;
    private List<FontPreview> fontPreviews;

    @Override
    protected final void initData() {
        activity = this;
        finishWithAnim = false;
        Analytics.init(context, StringUtils.getMetaData(context, "FLURRY_API_KEY"),
                StringUtils.getMetaData(context, "GA_TRACK_ID"));
        // These defaults keep both fields non-null even if the asset listing below throws.
        fontFiles = new String[0];
        fontPreviews = new ArrayList<>();
        try {
            // The folder name is read from the string resource "file_fonts", and the returned
            // names are relative to that folder.
            fontFiles = this.getAssets().list(getString(ResUtils.getResId(context, ResourceType.STRING, "file_fonts")));
        } catch (IOException e) {
            DebugLog.error(TAG, "can not get font list");
            e.printStackTrace();
        }

        for (String fontFile : fontFiles) {
            // For example, "Roboto.ttf" becomes "Roboto".
            String text = fontFile.replace(".ttf",""); // 去掉.ttf后缀名
            // The stripped name is passed as both the second and third constructor arguments.
            FontPreview previewInfo = new FontPreview("", text, text);
            fontPreviews.add(previewInfo);
        }
        // When the flag is off, both ad fields stay null; afterInit and finish check for that.
        if (GlobalFlags.enabled) {
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(StringUtils.getMetaData(context, "ADMOB_UNIT_ID_ENTER_SOLO"));
            // finish later reads this listener back through getAdListener and casts it to
            // AdMobListener.
            AdMobListener adMobListener = new AdMobListener(context, interstitialAd);
            interstitialAd.setAdListener(adMobListener);
            // Without a network, the ad objects are still created, but no request is sent.
            if (NetworkUtil.isNetworkAvailable(context)) {
                AdRequest request = new AdRequest.Builder().build();
                interstitialAd.loadAd(request);
            }
            bannerAd = new AdView(this);
            bannerAd.setAdSize(AdSize.BANNER);
            bannerAd.setAdUnitId(StringUtils.getMetaData(context, "ADMOB_UNIT_ID_ENTER_SOLO_BANNER"));
            if (NetworkUtil.isNetworkAvailable(context)) {
                AdRequest request = new AdRequest.Builder().build();
                bannerAd.loadAd(request);
            }
        }
    }

    @Override
    protected final int getLayoutId() {
        return ResUtils.getResId(context, ResourceType.LAYOUT, "activity_solo_font_preview");
    }

    @Override
    protected final void findViews() {
        TextView titleView = (TextView) findViewById(ResUtils.getResId(context, ResourceType.ID, "tv_title"));
        titleView.setText(ResUtils.getResId(context, ResourceType.STRING, "app_name"));
        // Title taps are routed to onClick, where they feed the hidden counter.
        setOnClickListeners(titleView);
    }

    @Override
    public void finish() {
        // The interstitial is asked to show before super.finish, so leaving this screen is what
        // triggers it.
        if (interstitialAd != null) {
            AdMobListener adMobListener = (AdMobListener) interstitialAd.getAdListener();
            adMobListener.showAd();
        }
        super.finish();
    }

    @Override
    protected final void setListeners() {
        // The view lookups happen here, so afterInit depends on this method having already run.
        setOnClickListeners(findViewById(ResUtils.getResId(context, ResourceType.ID, "rl_apply_for_solo")),
                findViewById(ResUtils.getResId(context, ResourceType.ID, "rl_apply_for_phone")));
        bannerContainer = (LinearLayout) findViewById(ResUtils.getResId(context, ResourceType.ID, "ll_banner"));
        previewText = (TextView) findViewById(ResUtils.getResId(context, ResourceType.ID, "tv_font_preview"));
    }

    @Override
    public void onClick(View view) {
        // IDs are resolved by name at runtime through ResUtils, so they are compared in an if
        // chain rather than a switch.
        int id = view.getId();
        if (id == ResUtils.getResId(context, ResourceType.ID, "rl_apply_for_solo")) {
            // With no font assets, the apply button does nothing.
            if (fontFiles.length > 0) {
                boolean hasSolo = AppStateUtils.isLauncherInstalled(context);
                // If the launcher is not installed, a dialog with SoloPreviewGooglePlayListener is
                // shown.
                if (!hasSolo) {
                    ConfirmDialog dialog = new ConfirmDialog(context,
                            ResUtils.getResId(context, ResourceType.STYLE, "CustomDialog"),
                            ResUtils.getResId(context, ResourceType.LAYOUT, "dialog_with_two_button_for_solo"),
                            ResUtils.getResId(context, ResourceType.STRING, "dia_note"),
                            ResUtils.getResId(context, ResourceType.STRING, "no_solo"),
                            ResUtils.getResId(context, ResourceType.STRING, "dia_no"),
                            ResUtils.getResId(context, ResourceType.STRING, "dia_yes"),
                            new SoloPreviewGooglePlayListener(this));
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                    currentDialog = dialog;
                } else {
                    // If the launcher is installed but its version is unsupported, the else branch
                    // below shows the update dialog.
                    boolean supportSolo = AppStateUtils.isLauncherVersionSupported(context);
                    if (supportSolo) {
                        // 检查Solo是否正在运行
                        ActivityManager am = (ActivityManager) context.getSystemService(Activity.ACTIVITY_SERVICE);
                        // Scans the package list of each running process for the launcher package,
                        // breaking out of both loops on the first match.
                        List<ActivityManager.RunningAppProcessInfo> procList = am.getRunningAppProcesses();

                        boolean soloRunning = false;
                        for (ActivityManager.RunningAppProcessInfo process : procList) {
                            String[] pkgList = process.pkgList;
                            for (String pkg : pkgList) {
                                if (pkg.equals("home.solo.launcher.free")) {
                                    soloRunning = true;
                                    break;
                                }
                            }
                            if (soloRunning) {
                                break;
                            }
                        }
                        // If the launcher is installed and supported but not running, a dialog
                        // with SoloPreviewRateListener asks the user to run it.
                        if (!soloRunning) {
                            ConfirmDialog dialog = new ConfirmDialog(context,
                                    ResUtils.getResId(context, ResourceType.STYLE, "CustomDialog"),
                                    ResUtils.getResId(context, ResourceType.LAYOUT, "dialog_with_two_button_for_solo"),
                                    ResUtils.getResId(context, ResourceType.STRING, "dia_note"),
                                    ResUtils.getResId(context, ResourceType.STRING, "run_solo"),
                                    ResUtils.getResId(context, ResourceType.STRING, "dia_no"),
                                    ResUtils.getResId(context, ResourceType.STRING, "dia_yes"),
                                    new SoloPreviewRateListener(this));
                            dialog.setCanceledOnTouchOutside(false);
                            dialog.show();
                            currentDialog = dialog;
                        } else {
                            // Copies the first font asset out of the APK so its path can be sent;
                            // an empty result means the copy failed, and then neither the
                            // broadcast nor the toast happens.
                            String fontPath = FontFileUtils.copyFontFromAssets(context,
                                    StringUtils.concat("fonts", File.separator, fontFiles[0]), fontFiles[0]);
                            if (!TextUtils.isEmpty(fontPath)) {
                                Intent intent = new Intent("home.solo.launcher.free.APPLY_FONT");
                                intent.putExtra("home.solo.launcher.free.extra.FONT_FILE", fontPath);
                                context.sendBroadcast(intent);
                                DialogUtils.showShortToast(context,
                                        ResUtils.getResId(context, ResourceType.STRING, "ready_to_start_solo"));
                            }
                        }

                    } else {
                        ConfirmDialog dialog = new ConfirmDialog(context,
                                ResUtils.getResId(context, ResourceType.STYLE, "CustomDialog"),
                                ResUtils.getResId(context, ResourceType.LAYOUT, "dialog_with_two_button_for_solo"),
                                ResUtils.getResId(context, ResourceType.STRING, "dia_note"),
                                ResUtils.getResId(context, ResourceType.STRING, "update_solo"),
                                ResUtils.getResId(context, ResourceType.STRING, "dia_no"),
                                ResUtils.getResId(context, ResourceType.STRING, "dia_yes"),
                                new SoloPreviewJumpListener(this));
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.show();
                        currentDialog = dialog;
                    }
                }
            }
        } else if (id == ResUtils.getResId(context, ResourceType.ID, "rl_apply_for_phone")) {
            IntentUtils.openFontSettings(context);
        } else if (id == ResUtils.getResId(context, ResourceType.ID, "tv_title")) {
            // 10次点击将会弹出Dialog显示字体个数
            long currentTimeMillis = System.currentTimeMillis();
            // lastTitleClickTime starts at 0, so the first tap always gives a large interval and
            // resets the count.
            long interval = currentTimeMillis - this.lastTitleClickTime;
            if (interval > 500) {
                clickCount = 0;
            } else {
                ++clickCount;
                // Each gap is measured from the previous tap, not over a fixed window. The first
                // tap sets the count to 0 and each later tap within 500 ms adds one, so the dialog
                // first appears on the 12th tap and again on every further fast tap.
                if (clickCount > 10) {
                    // 500毫秒内连续点击超过10次
                    currentDialog = DialogUtils.showDebugDialog(context, new SoloPreviewDismissListener(this),
                            "FontNumber:" + fontFiles.length);
                }
            }
            this.lastTitleClickTime = currentTimeMillis;
        } else {
            // Any other view ID falls through to BaseActivity's handler.
            super.onClick(view);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_MENU:
                // The menu key shows the disclaimer and logs an event, and the key is still passed
                // to super so the default handling runs.
                currentDialog = DialogUtils.showDisclaimerDialog(context, new SoloPreviewDismissListener(this));
                Analytics.logEvent(AnalyticsEvent.CLICK_RESPONSIBILITY);
                break;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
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
