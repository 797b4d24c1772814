/*
 * Builds one preview per font file found in the assets, taking text, colour and scale from a
 * stored edit when FontDatabase has one, and hands the list to the preview adapter and the pager.
 * afterInit then sends three POST requests whose callbacks receive this activity. Clicks are
 * matched by looked-up resource ids. A result from the preview editor replaces its row in
 * fontPreviews and rebuilds the adapter together with adResponses. The back key works in two steps
 * through the leaving flag, and finish shows the exit interstitial only when it has already
 * loaded.
 */
package com.zendanex.flipfont.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.zendanex.flipfont.adapter.FontPagerAdapter;
import com.zendanex.flipfont.adapter.FontPreviewAdapter;
import com.zendanex.flipfont.adapter.MoreFontAdapter;
import com.zendanex.flipfont.ads.AdMobListener;
import com.zendanex.flipfont.constant.AnalyticsEvent;
import com.zendanex.flipfont.constant.HttpMethod;
import com.zendanex.flipfont.constant.ResourceType;
import com.zendanex.flipfont.db.FontDatabase;
import com.zendanex.flipfont.global.GlobalFlags;
import com.zendanex.flipfont.model.FontPreview;
import com.zendanex.flipfont.model.FontPreviewAdResponse;
import com.zendanex.flipfont.model.FontPreviewRequest;
import com.zendanex.flipfont.model.LeaveResponse;
import com.zendanex.flipfont.model.MoreFontRequest;
import com.zendanex.flipfont.model.MoreFontResponse;
import com.zendanex.flipfont.net.HttpRequestTask;
import com.zendanex.flipfont.net.RequestCallback;
import com.zendanex.flipfont.ui.dialog.LawDialog;
import com.zendanex.flipfont.ui.view.ConfirmDialog;
import com.zendanex.flipfont.ui.view.animationListView.AnimationViewPager;
import com.zendanex.flipfont.util.Analytics;
import com.zendanex.flipfont.util.DebugLog;
import com.zendanex.flipfont.util.IntentUtils;
import com.zendanex.flipfont.util.ResUtils;
import com.zendanex.flipfont.util.StringUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The main screen: a pager with the more-fonts grid (page 0) and the font preview list (page 1, shown
 * first), filled from the server. The bar opens the change-font dialog, the font size page and the
 * text art page; the menu key shows the law dialog, the back key the leave content.
 */
public class MainActivity extends BaseActivity {

    /**
     * Tag for DebugLog messages from this screen.
     */
    static final String TAG = MainActivity.class.getSimpleName();

    /**
     * 预览文字的字号，单位sp，编辑页的放大系数乘以它
     */
    private static final float PREVIEW_TEXT_SIZE = 20;

    /**
     * 列表中的广告数量
     */
    private static final int AD_NUMBER = 3;

    /**
     * The same object as this, set in initData and handed to the adapters and to IntentUtils. The
     * fields below are package-private, so the callback classes in this package, which are given
     * this activity, can reach them.
     */
    Activity activity;

    /**
     * One entry per font asset, in the order the asset listing returns them. Its size is the count
     * sent with the preview list request, and the font draw page gets each entry's typeface name.
     */
    List<FontPreview> fontPreviews;

    FontPreviewAdapter fontPreviewAdapter;

    /**
     * Passed with fontPreviews to setFontPreviewsWithAds when an edited preview comes back.
     */
    List<FontPreviewAdResponse> adResponses;

    AnimationViewPager viewPager;

    MoreFontAdapter moreFontAdapter;

    List<MoreFontResponse> moreFontResponses;

    /**
     * 退出时的全屏广告，没有google服务时为null
     */
    InterstitialAd exitInterstitialAd;

    /**
     * Its download URL is opened when leaveImage is tapped, so it must be set before that tap.
     */
    LeaveResponse leaveResponse;

    ImageView leaveImage;

    /**
     * A new dialog is made on each tap of tv_change_font.
     */
    ConfirmDialog changeFontDialog;

    /**
     * 离开时显示的内容，leaveImage在其中
     */
    private View leaveView;

    /**
     * 已按过一次返回键，再按就离开
     */
    private boolean leaving;

    /**
     * Shows the leave content, whose image has loaded into leaveImage, with the button that leaves.
     */
    static void exitApp(MainActivity mainActivity) {
        // Static and package-visible, so it is called with the activity passed in rather than
        // through this.
        showViews(mainActivity.leaveView);
        Analytics.logEvent(AnalyticsEvent.SHOW_CUSTOMER_AD_WHEN_EXIT_APP);
    }

    @Override
    protected final void preInit() {

    }

    @Override
    protected final void initData() {
        activity = this;
        finishWithAnim = false;

        // Starts empty, so if the asset listing fails the loop below makes no previews and the
        // screen shows an empty list.
        String fonts[] = new String[0];
        try {
            fonts = getAssets().list(getString(ResUtils.getResId(context, ResourceType.STRING, "file_fonts")));
        } catch (IOException e) {
            DebugLog.error(TAG, "can not get font list");
        }
        String[] texts = getResources().getStringArray(ResUtils.getResId(context, ResourceType.ARRAY, "font_preview_text_list"));
        int color = getResources().getColor(ResUtils.getResId(context, ResourceType.COLOR, "main_preview_text"));

        // One preview per font file; an edit stored by the editor gives its text, colour and scale.
        FontDatabase.getInstance(context);
        fontPreviews = new ArrayList<FontPreview>();
        for (int i = 0; i < fonts.length; i++) {
            // Every ".ttf" in the name is removed, so "Roboto.ttf" becomes "Roboto". The result is
            // the database key as well as both names.
            String name = fonts[i].replace(".ttf", "");
            FontPreview stored = FontDatabase.getPreview(name);
            if (stored == null) {
                // Texts cycle through the array: with 3 texts, the fourth font (i = 3) gets
                // texts[0]. The array must hold at least one text whenever a font exists. The size
                // is always PREVIEW_TEXT_SIZE, and an unedited font gets scale 1.
                fontPreviews.add(new FontPreview(texts[i % texts.length], name, name, color, PREVIEW_TEXT_SIZE, 1));
            } else {
                fontPreviews.add(new FontPreview(stored.getDesc(), name, name, stored.getColor(), PREVIEW_TEXT_SIZE, stored.getScale()));
            }
        }
        fontPreviewAdapter = new FontPreviewAdapter(activity, context);
        fontPreviewAdapter.setFontPreviews(fontPreviews);

        moreFontResponses = new ArrayList<MoreFontResponse>();
        moreFontAdapter = new MoreFontAdapter(context, activity);
        moreFontAdapter.setFonts(moreFontResponses);

        if (GlobalFlags.enabled) {
            // Made only when GlobalFlags.enabled is set; otherwise the field stays null, and
            // finish checks for that.
            exitInterstitialAd = new InterstitialAd(context);
            // The ad unit id is read from the manifest meta-data key ADMOB_UNIT_ID_EXIT_APP.
            exitInterstitialAd.setAdUnitId(StringUtils.getMetaData(context, "ADMOB_UNIT_ID_EXIT_APP"));
            exitInterstitialAd.setAdListener(new AdMobListener(context, exitInterstitialAd));
        }
    }

    @Override
    protected final int getLayoutId() {
        return ResUtils.getResId(context, ResourceType.LAYOUT, "activity_main");
    }

    @Override
    protected final void findViews() {
        ((TextView) findViewById(ResUtils.getResId(context, ResourceType.ID, "tv_title")))
                .setText(ResUtils.getResId(context, ResourceType.STRING, "app_name"));
        viewPager = (AnimationViewPager) findViewById(ResUtils.getResId(context, ResourceType.ID, "vp"));
        leaveView = findViewById(ResUtils.getResId(context, ResourceType.ID, "rl_leave"));
        leaveImage = (ImageView) findViewById(ResUtils.getResId(context, ResourceType.ID, "iv_leave"));
    }

    @Override
    protected final void setListeners() {
        setOnClickListeners(findViewById(ResUtils.getResId(context, ResourceType.ID, "tv_change_font")),
                findViewById(ResUtils.getResId(context, ResourceType.ID, "tv_font_size")),
                findViewById(ResUtils.getResId(context, ResourceType.ID, "tv_font_draw")),
                findViewById(ResUtils.getResId(context, ResourceType.ID, "tv_leave")),
                leaveImage);
    }

    @Override
    protected final void afterInit() {
        viewPager.setAdapter(new FontPagerAdapter(context, viewPager, fontPreviewAdapter, moreFontAdapter));
        // Called after setAdapter, since the pager needs its pages before it can move to page 1.
        viewPager.setCurrentItem(1);

        // Asks for as many previews as there are local font files.
        request(new MainPreviewListCallback(this), "/port/font_preview_list.php", new FontPreviewRequest(context, fontPreviews.size()));
        // Asks for AD_NUMBER (3) ads.
        request(new MainAdListCallback(this), "/port/font_preview_ads.php", new FontPreviewRequest(context, AD_NUMBER));
        request(new MainMoreFontsCallback(this), "/port/more_fonts.php", new MoreFontRequest(getPackageName(), getPackageName()));
    }

    private void request(RequestCallback callback, String path, Object requestModel) {
        // The URL is SERVER followed by the path. The body is "param=" followed by the value
        // StringUtils.buildParam makes from the request model.
        new HttpRequestTask(callback, HttpMethod.POST, StringUtils.concat(HttpRequestTask.SERVER, path),
                StringUtils.buildParam("param=", requestModel)).execute();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == ResUtils.getResId(context, ResourceType.ID, "tv_change_font")) {
            changeFontDialog = new ConfirmDialog(context,
                    ResUtils.getResId(context, ResourceType.STYLE, "CustomDialog"),
                    ResUtils.getResId(context, ResourceType.LAYOUT, "dialog_with_two_button"),
                    ResUtils.getResId(context, ResourceType.STRING, "dia_note"),
                    ResUtils.getResId(context, ResourceType.STRING, "dia_change_font"),
                    ResUtils.getResId(context, ResourceType.STRING, "dia_feedback"),
                    ResUtils.getResId(context, ResourceType.STRING, "dia_get_font_app"),
                    new MainDialogClickListener(this));
            changeFontDialog.show();

            Analytics.logEvent(AnalyticsEvent.CLICK_POP_CHANGE_FONT);
        } else if (view.getId() == ResUtils.getResId(context, ResourceType.ID, "tv_font_size")) {
            startActivityWithAnim(context, ChangeFontSizeActivity.class);

            Analytics.logEvent(AnalyticsEvent.CLICK_POP_FONT_SIZE);
        } else if (view.getId() == ResUtils.getResId(context, ResourceType.ID, "tv_font_draw")) {
            ArrayList<String> fontNames = new ArrayList<String>();
            for (FontPreview fontPreview : fontPreviews) {
                fontNames.add(fontPreview.getTypefaceName());
            }
            Intent intent = new Intent(context, TextcuiteActivity.class);
            intent.putStringArrayListExtra("intent_font_names", fontNames);
            startActivity(intent);

            Analytics.logEvent(AnalyticsEvent.CLICK_POP_FONT_DRAW);
        } else if (view == leaveImage) {
            IntentUtils.openMarketUrl(activity, leaveResponse.getAdDownLoadUrl());

            Analytics.logEvent(AnalyticsEvent.CLICK_LEAVE_APP_AD);
        } else if (view.getId() == ResUtils.getResId(context, ResourceType.ID, "tv_leave")) {
            finish();
        } else {
            super.onClick(view);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful edit result that carries data is handled; any other result leaves the
        // list unchanged.
        if (requestCode == FontPreviewAdapter.REQUEST_EDIT && resultCode == RESULT_OK && data != null) {
            FontPreview edited = data.getParcelableExtra("intent_font_preview");
            // The row as it was before the edit, found by the list position the editor sends back.
            FontPreview old = (FontPreview) fontPreviewAdapter.getItem(data.getIntExtra("intent_list_position", -1));
            // The editor does not carry the click URL back; the row keeps its own.
            edited.setUrl(old.getUrl());
            // The slot is found through the old item with indexOf rather than with the adapter
            // position, and the edited preview takes that same slot.
            fontPreviews.set(fontPreviews.indexOf(old), edited);
            // The adapter is rebuilt from the previews and the stored ad responses together.
            fontPreviewAdapter.setFontPreviewsWithAds(fontPreviews, adResponses);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            new LawDialog(context).show();

            Analytics.logEvent(AnalyticsEvent.CLICK_LAW);
            // Returning true consumes the menu key, so the default menu handling does not run.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // The first press asks the server what to show on leaving; the next one leaves.
        if (leaving) {
            finish();
        } else {
            // Set before the server replies, so a second press finishes the activity even if the
            // leave request is still pending.
            leaving = true;
            request(new MainLeaveAppCallback(this), "/port/leave_app.php", new FontPreviewRequest(context, 1));
        }
    }

    @Override
    public void finish() {
        // The exit interstitial is shown only if it has loaded; leaving never waits for it.
        if (exitInterstitialAd != null && exitInterstitialAd.isLoaded()) {
            // Shown before super.finish; an ad that has not loaded is skipped, not waited for.
            exitInterstitialAd.show();
            Analytics.logEvent(AnalyticsEvent.SHOW_ADMOB_WHEN_EXIT_APP);
        }
        super.finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Each lifecycle step calls the superclass first and then forwards the same event to
        // Analytics.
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
