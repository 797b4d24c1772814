/*
 * Shows a scrolling list of font previews, one per file found in an asset folder, each paired with
 * a sample sentence picked at random. It also offers buttons to share the app, open the set-font
 * page, and show a prompt when neither of two named keyboard activities is installed. initData
 * builds the FontPreview list and adapter, setListeners finds the list view, and afterInit joins
 * them. A single onClick handles every tap by comparing the view id with ids looked up by name
 * through ResUtils. The dialog field is shared by the keyboard prompt, the hidden title-tap dialog
 * and the menu-key disclaimer, and holds whichever was shown last.
 */
package com.zendanex.flipfont.ui.activity;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.zendanex.flipfont.adapter.SimpleFontAdapter;
import com.zendanex.flipfont.constant.AnalyticsEvent;
import com.zendanex.flipfont.constant.AnimationType;
import com.zendanex.flipfont.constant.ResourceType;
import com.zendanex.flipfont.model.FontPreview;
import com.zendanex.flipfont.ui.view.ConfirmDialog;
import com.zendanex.flipfont.ui.view.animationListView.AnimationListView;
import com.zendanex.flipfont.util.Analytics;
import com.zendanex.flipfont.util.DebugLog;
import com.zendanex.flipfont.util.DialogUtils;
import com.zendanex.flipfont.util.IntentUtils;
import com.zendanex.flipfont.util.ResUtils;
import com.zendanex.flipfont.util.StringUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class FontPreviewActivity extends BaseActivity {
    private static final String TAG = FontPreviewActivity.class.getSimpleName();

    Activity activity;

    private AnimationListView listView;

    private List<FontPreview> fontPreviews;

    private SimpleFontAdapter adapter;

    ConfirmDialog dialog;

    /**
     * Time in milliseconds of the latest title tap; stays 0 until the first tap.
     */
    private long lastTitleClickTime;

    /**
     * Title taps in the current quick chain, where each tap came within 500 ms of the one before;
     * goes back to 0 when a gap is longer.
     */
    private int clickCount;

    @Override
    protected final void preInit() {

    }

    @Override
    protected final void initData() {

        activity = this;
        finishWithAnim = false;

        Analytics.init(context,
                StringUtils.getMetaData(context, "FLURRY_API_KEY"),
                StringUtils.getMetaData(context, "GA_TRACK_ID"));

        // Starts as an empty array so that, if listing the assets fails below, the loop adds
        // nothing and the adapter gets an empty list rather than a null.
        String fonts[] = new String[0];

        fontPreviews = new ArrayList<FontPreview>();

        try {
            // Lists the file names in the asset folder whose path is held in the file_fonts string
            // resource.
            fonts = getAssets().list(getString(ResUtils.getResId(context, ResourceType.STRING, "file_fonts")));
        } catch (IOException e) {
            DebugLog.error(TAG, "can not get font list");
        }

        String[] textArray = context.getResources().getStringArray(ResUtils.getResId(context, ResourceType.ARRAY, "font_preview_text_list"));

        for (String font : fonts) {

            // Math.random() is in [0,1), so with 5 texts the product is below 5 and the cast gives
            // an index from 0 to 4. The text array must hold at least one entry whenever any font
            // exists, because length 0 yields index 0 on an empty array.
            String displayString = textArray[(int) (Math.random() * textArray.length)];
            // Strip the extension for the label, e.g. "Roboto.ttf" becomes "Roboto". Every ".ttf"
            // in the name is removed, and names without it pass through unchanged.
            String label = font.replace(".ttf", "");
            // The same label is passed for both of the last two FontPreview arguments.
            fontPreviews.add(new FontPreview(displayString, label, label));
        }

        adapter = new SimpleFontAdapter(context, fontPreviews);
    }

    @Override
    protected final int getLayoutId() {
        return ResUtils.getResId(context, ResourceType.LAYOUT, "activity_font_preview");
    }

    @Override
    protected final void findViews() {
        TextView tvTitle = (TextView) findViewById(ResUtils.getResId(context, ResourceType.ID, "tv_title"));
        tvTitle.setText(ResUtils.getResId(context, ResourceType.STRING, "app_name"));
        TextView tvTitleShadow = (TextView) findViewById(ResUtils.getResId(context, ResourceType.ID, "tv_title_shadow"));
        tvTitleShadow.setText(ResUtils.getResId(context, ResourceType.STRING, "app_name"));

        setOnClickListeners(tvTitle, tvTitleShadow);
    }

    @Override
    protected final void afterInit() {
        // listView is assigned only in setListeners and adapter only in initData, so both must
        // have run before this line, or it fails on a null.
        listView.setAdapter(adapter);
    }

    @Override
    protected final void setListeners() {

        listView = (AnimationListView) findViewById(ResUtils.getResId(context, ResourceType.ID, "lv_font_preview"));
        listView.setAnimationType(AnimationType.SLIDE_IN);

        View shareView = findViewById(ResUtils.getResId(context, ResourceType.ID, "iv_share"));

        View setFontView = findViewById(ResUtils.getResId(context, ResourceType.ID, "rl_set_font"));
        View keyboardView = findViewById(ResUtils.getResId(context, ResourceType.ID, "rl_input"));

        setOnClickListeners(setFontView, keyboardView, shareView);
    }

    @Override
    public void onClick(View view) {

        // Ids are resolved by name on each click, so every branch calls ResUtils again; a view
        // that matches none of them falls through to the base class.
        if (view.getId() == ResUtils.getResId(context, ResourceType.ID, "iv_share")) {

            IntentUtils.share(context,
                    ResUtils.getResId(context, ResourceType.STRING, "tit_share"),
                    StringUtils.concat(context.getString(ResUtils.getResId(context, ResourceType.STRING, "share_content")), "https://play.google.com/store/apps/details?id=", context.getPackageName()),
                    ResUtils.getResId(context, ResourceType.STRING, "tit_share"));

            Analytics.logEvent(AnalyticsEvent.CLICK_SHARE);

        } else if (view.getId() == ResUtils.getResId(context, ResourceType.ID, "rl_set_font")) {

            IntentUtils.openSetFontPage(context);

            Analytics.logEvent(AnalyticsEvent.CLICK_SET_FONT);

        } else if (view.getId() == ResUtils.getResId(context, ResourceType.ID, "rl_input")) {

            // The prompt appears only when neither activity can be resolved; the analytics event
            // below is logged in either case.
            if (!IntentUtils.isActivityAvailable(context, "com.qisiemoji.inputmethod", "com.qisi.ikeyboarduirestruct.NavigationActivity")
                    &&
                    !IntentUtils.isActivityAvailable(context, "com.emoji.ikeyboard", "com.qisi.ikeyboarduirestruct.NavigationActivity")) {

                FontPreviewGooglePlayListener confirmDialogListener = new FontPreviewGooglePlayListener(this);

                dialog = new ConfirmDialog(context,
                        ResUtils.getResId(context, ResourceType.STYLE, "CustomDialog"),
                        ResUtils.getResId(context, ResourceType.LAYOUT, "dialog_with_two_button"),
                        ResUtils.getResId(context, ResourceType.STRING, "dia_note"),
                        ResUtils.getResId(context, ResourceType.STRING, "no_keyboard"),
                        ResUtils.getResId(context, ResourceType.STRING, "dia_no"),
                        ResUtils.getResId(context, ResourceType.STRING, "dia_yes"),
                        confirmDialogListener);

                // Touches outside the dialog do not close it.
                dialog.setCanceledOnTouchOutside(false);

                dialog.show();
            }

            Analytics.logEvent(AnalyticsEvent.CLICK_KEYBOARD);

        } else if (view.getId() == ResUtils.getResId(context, ResourceType.ID, "tv_title") || view.getId() == ResUtils.getResId(context, ResourceType.ID, "tv_title_shadow")) {

            // More than ten quick taps on the title open a hidden dialog
            long clickTime = System.currentTimeMillis();
            // Gap since the previous title tap. On the first tap lastTitleClickTime is 0, so the gap
            // is huge and the count resets.
            long space = clickTime - lastTitleClickTime;

            // Tracing one chain: the first tap resets the count to 0, and taps 2 to 12 raise it to
            // 1 through 11. The dialog therefore first opens on the twelfth tap and opens again on
            // every further quick tap. A pause longer than 500 ms starts the chain over.
            if (space > 500) {
                clickCount = 0;
            } else {

                clickCount++;
                if (clickCount > 10) {
                    dialog = DialogUtils.showDebugDialog(context, new FontPreviewDismissListener(this), "");
                }
            }

            // Stores the time of this tap, so the next tap measures its gap from here.
            lastTitleClickTime = System.currentTimeMillis();
        } else {
            super.onClick(view);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        switch (keyCode) {

            case KeyEvent.KEYCODE_MENU:
                // Each press of the menu key opens a new disclaimer dialog and replaces the
                // reference in dialog.
                dialog = DialogUtils.showDisclaimerDialog(context, new FontPreviewDismissListener(this));

                Analytics.logEvent(AnalyticsEvent.CLICK_RESPONSIBILITY);
                break;
            default:
                break;
        }

        // Every key, menu included, is still passed on to the base class, so its default handling
        // runs as well.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Each lifecycle hook calls super first, then reports the matching event to Analytics with
        // the same context.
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
