/*
 * Edits a FontPreview passed in through the intent: its description text, color and scale, shown
 * live in an EditText drawn in the preview's typeface. Text changes, seek bar moves and color
 * picks update the desc, color and scale fields, and refreshPreview redraws from them. Reset
 * reloads the three fields from the FontPreview; Done copies them into it and saves it through
 * FontDatabase. Every finish, including the back button and the fling, returns the preview and its
 * list position as RESULT_OK.
 */
package com.zendanex.flipfont.ui.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zendanex.flipfont.constant.ResourceType;
import com.zendanex.flipfont.db.FontDatabase;
import com.zendanex.flipfont.model.FontPreview;
import com.zendanex.flipfont.ui.view.colorpicker.ColorPicker;
import com.zendanex.flipfont.ui.view.colorpicker.OnColorChangedListener;
import com.zendanex.flipfont.ui.view.colorpicker.OpacityBar;
import com.zendanex.flipfont.ui.view.colorpicker.SVBar;
import com.zendanex.flipfont.util.Analytics;
import com.zendanex.flipfont.util.ResUtils;
import com.zendanex.flipfont.util.StringUtils;

public class EditFontPreviewActivity extends ActivityWithGesture
        implements TextWatcher, SeekBar.OnSeekBarChangeListener, OnColorChangedListener {

    /**
     * Set to -1 when the caller passes no position; it is returned unchanged in finish.
     */
    private int listPosition;

    private FontPreview fontPreview;

    private String title;

    /**
     * 字体描述的编辑框
     */
    private EditText descEditText;

    /**
     * 当前使用的描述字符串
     */
    private String desc;

    /**
     * 当前放大系数的自定义滑块
     */
    private SeekBar scaleSeekBar;

    /**
     * 当前放大系数的文本
     */
    private TextView scaleText;

    /**
     * 当前使用的放大系数
     */
    private float scale;

    private ColorPicker colorPicker;

    private SVBar svBar;

    private OpacityBar opacityBar;

    /**
     * 当前使用的颜色
     */
    private int color;

    @Override
    protected final View getGestureView() {
        return findViewById(ResUtils.getResId(context, ResourceType.ID, "rl_root"));
    }

    @Override
    public final void onColorChanged(int color) {
        // A color change redraws the whole preview, including its text and size.
        this.color = color;
        refreshPreview();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    protected final void afterInit() {
        super.afterInit();
        // Loads fonts/<typeface name>.ttf from the app assets, so a preview whose font file is
        // absent cannot be shown.
        Typeface face =
                Typeface.createFromAsset(context.getAssets(), StringUtils.concat("fonts/", fontPreview.getTypefaceName(),
                        ".ttf"));
        descEditText.setTypeface(face);

        colorPicker.setColor(fontPreview.getColor());
        colorPicker.keepCurrentColorAsOld();

        // Fills desc, color and scale from the preview before the first redraw.
        resetEdits();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    protected final void preInit() {
        Intent intent = getIntent();
        // The preview must be present in the intent; the next lines read it without a check.
        fontPreview = intent.getParcelableExtra("intent_font_preview");
        listPosition = intent.getIntExtra("intent_list_position", -1);
        this.title = fontPreview.getTypefaceName();
    }

    @Override
    protected final void initData() {

    }

    @Override
    protected final int getLayoutId() {
        return ResUtils.getResId(context, ResourceType.LAYOUT, "activity_edit_font_preview");
    }

    @Override
    protected final void findViews() {
        setOnClickListeners(findViewById(ResUtils.getResId(context, ResourceType.ID, "iv_back")));
        ((TextView) findViewById(ResUtils.getResId(context, ResourceType.ID, "tv_title"))).setText(title);

        hideViews(findViewById(ResUtils.getIdentifier(context, "id", "iv_right_1")),
                findViewById(ResUtils.getIdentifier(context, "id", "iv_right_0")));
    }

    @Override
    public void finish() {
        Intent intent = new Intent();
        intent.putExtra("intent_font_preview", this.fontPreview);
        intent.putExtra("intent_list_position", this.listPosition);
        // The result is set on every close, so the caller always gets the preview back; it holds
        // the edits only if Done was pressed.
        setResult(RESULT_OK, intent);
        super.finish();
    }

    @Override
    protected final void setListeners() {
        descEditText = (EditText) findViewById(ResUtils.getResId(context, ResourceType.ID, "et_font_preview"));
        descEditText.addTextChangedListener(this);

        scaleText = (TextView) findViewById(ResUtils.getResId(context, ResourceType.ID, "tv_current_font_scale"));
        scaleSeekBar = (SeekBar) findViewById(ResUtils.getResId(context, ResourceType.ID, "sb"));
        scaleSeekBar.setOnSeekBarChangeListener(this);
        colorPicker = (ColorPicker) findViewById(ResUtils.getResId(context, ResourceType.ID, "picker"));
        svBar = (SVBar) findViewById(ResUtils.getResId(context, ResourceType.ID, "svbar"));
        opacityBar = (OpacityBar) findViewById(ResUtils.getResId(context, ResourceType.ID, "opacitybar"));

        colorPicker.addSVBar(svBar);
        colorPicker.addOpacityBar(opacityBar);
        colorPicker.setOnColorChangedListener(this);

        setOnClickListeners(findViewById(ResUtils.getResId(context, ResourceType.ID, "rl_reset")),
                findViewById(ResUtils.getResId(context, ResourceType.ID, "rl_done")));
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == ResUtils.getIdentifier(context, "id", "rl_reset")) {
            resetEdits();
        } else if (view.getId() == ResUtils.getIdentifier(context, "id", "rl_done")) {
            // The edits are copied into the preview and saved first, then finish returns the
            // updated object.
            fontPreview.setDesc(this.desc);
            fontPreview.setColor(this.color);
            fontPreview.setScale(this.scale);
            FontDatabase.getInstance(context);
            FontDatabase.savePreview(fontPreview);
            finish();
        } else {
            super.onClick(view);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Analytics.onPause(context);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Maps progress to a scale: 0 gives 0.8, 50 gives 1.0, and each step adds 0.004.
        this.scale = (float) (0.8 + 0.004f * progress);
        // refreshPreview sets the bar to round(scale × 250 − 200), which equals this progress, so
        // no further change callback follows.
        refreshPreview();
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
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    protected void onStop() {
        super.onStop();
        Analytics.onStop(context);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Also fires when refreshPreview calls setText, which stores the same string back.
        this.desc = String.valueOf(s);
    }

    private void resetEdits() {
        this.desc = fontPreview.getDesc();
        this.color = fontPreview.getColor();
        this.scale = fontPreview.getScale();
        refreshPreview();
    }

    private void refreshPreview() {
        // Setting the text triggers the text watcher again.
        this.descEditText.setText(desc);
        this.descEditText.setTextColor(this.color);
        // The text size is the preview's own size in sp times the current scale.
        this.descEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontPreview.getSize() * scale);
        this.scaleText.setText(StringUtils.concat(StringUtils.formatNumber(scale * 100), "%"));
        // The inverse of the mapping in onProgressChanged: a scale of 1.0 gives progress 50.
        this.scaleSeekBar.setProgress(Math.round(scale * 250 - 200));
    }

}
