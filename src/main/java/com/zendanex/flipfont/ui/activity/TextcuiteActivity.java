/*
 * Builds a picture editor screen where the user places text sprites over a background picture,
 * adds stickers, changes the current text's font, color and size, then saves the result as a JPEG
 * and opens a share chooser. BaseActivity's hooks fill it in, and the code needs preInit before
 * initData (the font adapter needs the names) and setListeners before afterInit (which uses
 * drawView). afterInit builds the scene and opens Paint mode. After that, clicks arrive in
 * onClick, taps on the shared second-level list arrive in onItemClick, and sprite touches arrive
 * in onTouched, onAnimationClick and onHandleClick. All of them share editMode, textSprite and the
 * DrawView indices currentIndex and previousIndex, and switchMode keeps the panels and the tab
 * styling in step with editMode.
 */
package com.zendanex.flipfont.ui.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zendanex.flipfont.adapter.ColorAdapter;
import com.zendanex.flipfont.adapter.FontItem;
import com.zendanex.flipfont.adapter.FontListAdapter;
import com.zendanex.flipfont.adapter.FontListViewHolder;
import com.zendanex.flipfont.adapter.Sticker;
import com.zendanex.flipfont.adapter.StickerAdapter;
import com.zendanex.flipfont.constant.AnalyticsEvent;
import com.zendanex.flipfont.constant.ResourceType;
import com.zendanex.flipfont.engine.animation.BitmapScaleAnimation;
import com.zendanex.flipfont.engine.animation.PathText;
import com.zendanex.flipfont.engine.animation.TouchAnimation;
import com.zendanex.flipfont.engine.animation.TouchListener;
import com.zendanex.flipfont.engine.animation.PathTextTouchListener;
import com.zendanex.flipfont.engine.view.DrawView;
import com.zendanex.flipfont.ui.view.HorizontalListView;
import com.zendanex.flipfont.ui.view.InputDialog;
import com.zendanex.flipfont.util.Alignment;
import com.zendanex.flipfont.util.Analytics;
import com.zendanex.flipfont.util.BitmapUtils;
import com.zendanex.flipfont.util.DebugLog;
import com.zendanex.flipfont.util.DensityUtils;
import com.zendanex.flipfont.util.DialogUtils;
import com.zendanex.flipfont.util.FontFileUtils;
import com.zendanex.flipfont.util.IntentUtils;
import com.zendanex.flipfont.util.MatrixUtils;
import com.zendanex.flipfont.util.ResUtils;
import com.zendanex.flipfont.util.ScaleType;
import com.zendanex.flipfont.util.SamplingMode;
import com.zendanex.flipfont.util.StringUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

/**
 * Serves as its own listener for the dialog's text field, the second-level list, the size bar and
 * the sprites, so every callback works on the same fields below.
 */
public class TextcuiteActivity extends BaseActivity implements TextWatcher,
		AdapterView.OnItemClickListener, SeekBar.OnSeekBarChangeListener, TouchListener,
		PathTextTouchListener {

	private final static String TAG = TextcuiteActivity.class.getSimpleName();
	/** 底部标签文字 **/
	private TextView paintText, stickerText, fontsText, colorsText, sizeText;
	/** 底部标签图标 **/
	private ImageView paintIcon, stickerIcon, fontsIcon, colorsIcon, sizeIcon;
	/** 第二级功能面板 **/
	private View secondFunctionLayout, sizeLayout, paintLayout;
	/** 第二级功能列表 **/
	private HorizontalListView secondFunctionList;
	/** 字号进度条 **/
	private SeekBar sizeSeekBar;
	/** 字体名称 **/
	private ArrayList<String> fontNames;

	/**
	 * Latest content of the dialog's text field, written by onTextChanged and applied to
	 * textSprite when tv_right is clicked.
	 */
	private String inputText;
	/** 当前文本精灵的索引 **/
	private int currentIndex;
	/** 之前文本精灵的索引 **/
	private int previousIndex;

	/**
	 * Created once in initData and swapped into secondFunctionList by switchMode, like fontAdapter
	 * and colorAdapter.
	 */
	private StickerAdapter stickerAdapter;
	/** 底部导航栏 功能模块 **/
	private ToolbarTab editMode;
	/**
	 * Canvas holding every sprite; addItem returns the index that setItemEnabled and indexOfText
	 * work with.
	 */
	private DrawView drawView;
	/**
	 * Full-screen background picture, created in afterInit and given a new bitmap in
	 * onActivityResult.
	 */
	private BitmapScaleAnimation backgroundSprite;
	/**
	 * At most one dialog is kept, because onAnimationClick dismisses the old one before creating
	 * another.
	 */
	private InputDialog inputDialog;
	/**
	 * Target of undo, redo, font, color, size and text edits; set to null when its handle removes
	 * it.
	 */
	private PathText textSprite;

	private FontListAdapter fontAdapter;
	private ColorAdapter colorAdapter;
	/**
	 * Undo, redo and the button that collapses the panel; all are dispatched through onClick.
	 */
	private ImageView revokeButton, resumeButton, saveButton;
	private View paintTab, stickerTab, fontsTab, colorsTab, sizeTab;

	/** 底部距离 **/
	private final int BOTTOM_OFFSET = 100;

	/** 缩放值 **/
	private final float MIN_SCALE = 0.2f;
	/** 缩放值 **/
	private final float MAX_SCALE = 1.8f;
	/**
	 * Text size at scale 1.0; onProgressChanged multiplies the seek bar's scale by it.
	 */
	private final int BASE_TEXT_SIZE = 20;

	/**
	 * Applies a tab. Choosing the active tab again, or Null, collapses the panel and sets editMode
	 * to Null; any other tab shows its own panel and becomes editMode. Example: tapping Sticker
	 * twice first shows the sticker list, then hides it. Before that, leaving Paint removes a text
	 * sprite with no strokes or ends drawing mode on one that has strokes. Last, all five tabs are
	 * restyled so that only the one matching editMode looks active.
	 */
	private synchronized void switchMode(final ToolbarTab mode) {
		// 当前为绘制模式时处理文本精灵
		if (editMode == ToolbarTab.Paint && textSprite != null) {
			// 文本是否还没有笔画
			if (textSprite.isEmpty()) {
				// A text sprite without strokes is taken off the canvas when leaving Paint mode, and
				// the previously selected sprite becomes current again.
				this.drawView.removeItem(textSprite);
				// Only positive indices are toggled; -1 stands for no sprite.
				if (previousIndex > 0) {
					this.drawView.setItemEnabled(true, previousIndex);
				}
				currentIndex = previousIndex;
			} else {
				// A sprite with strokes stays on the canvas and only has drawing mode switched
				// off.
				textSprite.setDrawingMode(false, 0.0f, 0.0f);
			}
		}

		// Both tests read editMode before it is overwritten, so the same tab or Null falls through
		// to the collapsing branch.
		if (editMode != mode && mode != ToolbarTab.Null) {
			// 当前模式是尺寸模式
			if (mode == ToolbarTab.Size) {
				this.paintLayout.setVisibility(View.GONE);
				this.secondFunctionList.setVisibility(View.GONE);
				this.sizeLayout.setVisibility(View.VISIBLE);
			} else {
				// 绘制模式
				if (mode == ToolbarTab.Paint) {
					paintLayout.setVisibility(View.VISIBLE);
					secondFunctionList.setVisibility(View.GONE);
					sizeLayout.setVisibility(View.GONE);
				} else {
					// 显示功能列表
					paintLayout.setVisibility(View.GONE);
					secondFunctionList.setVisibility(View.VISIBLE);
					sizeLayout.setVisibility(View.GONE);
					// 判断模式 贴纸 字体 色彩
					switch (mode) {
						case Sticker:
							secondFunctionList.changeAdapter(this.stickerAdapter);
							break;
						case Fonts:
							secondFunctionList.changeAdapter(this.fontAdapter);
							break;
						case Colors:
							secondFunctionList.changeAdapter(this.colorAdapter);
							break;
					}
				}

			}
			// 3.0动画效果
			if (editMode == ToolbarTab.Null) {
				// ObjectAnimator and the translationY property exist from API 11 on; older
				// versions move the panel through its bottom margin instead.
				if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
					// Animates from the current offset back to 0, undoing the push-down of the
					// collapsing branch; starting from getTranslationY keeps an interrupted slide
					// continuous.
					ObjectAnimator slideDownAnimation = ObjectAnimator.ofFloat(secondFunctionLayout, "translationY",
							new float[] { secondFunctionLayout.getTranslationY(), 0.0f });
					slideDownAnimation.setupStartValues();
					AnimatorSet animatorSet = new AnimatorSet();
					animatorSet.play(slideDownAnimation);
					animatorSet.start();
				} else {
					RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) secondFunctionLayout
							.getLayoutParams();
					params.bottomMargin = secondFunctionLayout.getHeight();
					secondFunctionLayout.setLayoutParams(params);
				}
			}
			editMode = mode;
		} else {
			// 3.0动画效果
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
				// Pushes the panel down by its own height to hide it, again starting from wherever
				// it currently sits.
				ObjectAnimator slideUpAnimation = ObjectAnimator.ofFloat(secondFunctionLayout, "translationY",
						new float[] { secondFunctionLayout.getTranslationY(),
								secondFunctionLayout.getHeight() });
				slideUpAnimation.setupStartValues();
				AnimatorSet animatorSet = new AnimatorSet();
				animatorSet.play(slideUpAnimation);
				animatorSet.start();
			} else {
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) secondFunctionLayout.getLayoutParams();
				params.bottomMargin = 0;
				secondFunctionLayout.setLayoutParams(params);
			}
			editMode = ToolbarTab.Null;
		}
		// 切换样式
		ToolbarStyle style = new ToolbarStyle(this);
		switch (editMode) {
			case Sticker:
				style.stickerBackground = "blue10";
				style.stickerTextColor = "white";
				style.stickerIcon = "icon_sticker_white";
				break;
			case Fonts:
				style.fontsBackground = "blue10";
				style.fontsTextColor = "white";
				style.fontIcon = "icon_font_tt_white";
				break;
			case Colors:
				style.colorsBackground = "blue10";
				style.colorsTextColor = "white";
				style.colorIcon = "icon_color_wheel_white";
				break;
			case Paint:
				style.paintBackground = "blue10";
				style.paintTextColor = "white";
				// Paint reuses the sticker icon for its active state.
				style.paintIcon = "icon_sticker_white";
				break;
			case Size:
				style.sizeBackground = "blue10";
				style.sizeTextColor = "white";
				style.sizeIcon = "icon_font_size_white";
				break;
			default:
				break;
		}
		// Style values are resource names resolved at run time through ResUtils, so a misspelled
		// name is not caught when compiling.
		paintTab.setBackgroundColor(getResources().getColor(ResUtils.getResId(context, ResourceType.COLOR, style.paintBackground)));
		stickerTab.setBackgroundColor(getResources().getColor(ResUtils.getResId(context, ResourceType.COLOR, style.stickerBackground)));
		fontsTab.setBackgroundColor(getResources().getColor(ResUtils.getResId(context, ResourceType.COLOR, style.fontsBackground)));
		colorsTab.setBackgroundColor(getResources().getColor(ResUtils.getResId(context, ResourceType.COLOR, style.colorsBackground)));
		sizeTab.setBackgroundColor(getResources().getColor(ResUtils.getResId(context, ResourceType.COLOR, style.sizeBackground)));
		paintText.setTextColor(getResources().getColor(ResUtils.getResId(context, ResourceType.COLOR, style.paintTextColor)));
		stickerText.setTextColor(getResources().getColor(ResUtils.getResId(context, ResourceType.COLOR, style.stickerTextColor)));
		fontsText.setTextColor(getResources().getColor(ResUtils.getResId(context, ResourceType.COLOR, style.fontsTextColor)));
		colorsText.setTextColor(getResources().getColor(ResUtils.getResId(context, ResourceType.COLOR, style.colorsTextColor)));
		sizeText.setTextColor(getResources().getColor(ResUtils.getResId(context, ResourceType.COLOR, style.sizeTextColor)));
		paintIcon.setImageResource(ResUtils.getResId(context, ResourceType.DRAWABLE, style.paintIcon));
		stickerIcon.setImageResource(ResUtils.getResId(context, ResourceType.DRAWABLE, style.stickerIcon));
		fontsIcon.setImageResource(ResUtils.getResId(context, ResourceType.DRAWABLE, style.fontIcon));
		colorsIcon.setImageResource(ResUtils.getResId(context, ResourceType.DRAWABLE, style.colorIcon));
		sizeIcon.setImageResource(ResUtils.getResId(context, ResourceType.DRAWABLE, style.sizeIcon));
	}

	/**
	 * Only PathText sprites open the dialog, which is prefilled with the sprite's current text and
	 * given this activity for both listener arguments. onClick treats tv_left as cancel and
	 * tv_right as apply.
	 */
	@Override
	public void onAnimationClick(TouchAnimation sprite) {
		if (sprite instanceof PathText) {
			// The clicked sprite becomes the edit target, while currentIndex and previousIndex are
			// left unchanged.
			textSprite = (PathText) sprite;
			// 关闭 显示对话框
			if (inputDialog != null) {
				inputDialog.dismiss();
			}
			String text = textSprite.getText();
			inputDialog = new InputDialog(context, ResUtils.getResId(context,
					ResourceType.STYLE, "CustomDialog"), ResUtils.getResId(
					context, ResourceType.LAYOUT, "dialog_input_with_two_button"),
					ResUtils.getResId(context, ResourceType.STRING, "dia_text"),
					text,
					ResUtils.getResId(context, ResourceType.STRING, "dia_no"),
					ResUtils.getResId(context, ResourceType.STRING, "dia_yes"), this, this);
			// Taps outside the dialog do not close it.
			inputDialog.setCanceledOnTouchOutside(false);
			inputDialog.show();
			// 输入框获取焦点并延时弹出键盘
			final EditText contentEdit = (EditText) inputDialog.findViewById(ResUtils.getResId(context, ResourceType.ID, "et_content"));
			contentEdit.setFocusable(true);
			contentEdit.setFocusableInTouchMode(true);
			contentEdit.requestFocus();

			// The keyboard is requested 200 ms after the dialog is shown, from a new Timer made on
			// each click.
			Timer timer = new Timer();
			timer.schedule(new ShowKeyboardTask(this, contentEdit), 200);
		}
	}

	/**
	 * 精灵选择
	 */
	@Override
	public void onTouched(PathText sprite) {
		this.textSprite = sprite;
		// Selecting a sprite un-highlights the old one and highlights the selected one; its index
		// in the DrawView becomes the current index.
		previousIndex = currentIndex;
		if (previousIndex > 0) {
			this.drawView.setItemEnabled(false, previousIndex);
		}
		// Example: with currentIndex 1 and the touched sprite at index 2, item 1 is disabled, item
		// 2 is enabled, previousIndex becomes 1 and currentIndex becomes 2.
		currentIndex = this.drawView.indexOfText(sprite);
		if (currentIndex > 0) {
			this.drawView.setItemEnabled(true, currentIndex);
		}
	}

	/**
	 * Of the TextWatcher callbacks, only onTextChanged does any work.
	 */
	@Override
	public void afterTextChanged(Editable s) {
	}

	/**
	 * Builds the first scene: the default background scaled to cover the drawing area, then a
	 * first text sprite in drawing mode, then the Paint panel.
	 */
	@Override
	protected final void afterInit() {
		int width = DensityUtils.getScreenWidth(context);
		// The drawing area is the screen height minus BOTTOM_OFFSET (100, converted with
		// DensityUtils.dpToPx), which leaves room for the bottom toolbar. The same calculation is
		// repeated in onActivityResult and onClick.
		int height = DensityUtils.getScreenHeight(context) - DensityUtils.dpToPx(this.getResources(), BOTTOM_OFFSET);
		final Bitmap bmp = BitmapUtils.decodeResource(context,ResUtils.getResId(context, ResourceType.DRAWABLE,
						"bg_textcuite_default"));

		if (bmp != null) {
			Matrix matrix = new Matrix();
			// Center-crop: the larger ratio makes the bitmap cover both sides. Example: a
			// 1080×1500 area and a 540×1000 bitmap give ratios 2.0 and 1.5, so the scale is 2.0;
			// the bitmap becomes 1080×2000 and is shifted up by 250 to center it.
			float scale = Math.max(width / (float) bmp.getWidth(), height
					/ (float) bmp.getHeight());
			// 中心
			matrix.postScale(scale, scale);
			matrix.postTranslate((width - bmp.getWidth() * scale) / 2.0F, 
					(height - bmp.getHeight() * scale) / 2.0F);
			// The background sprite is created only when the default bitmap loads.
			// onActivityResult later calls updateBitmap on it without a null check.
			backgroundSprite = new BitmapScaleAnimation(-1, bmp, matrix);
			drawView.addItem(this.backgroundSprite);
		}

		// 背景中间区域
		if (bmp != null) {
			BitmapUtils.invertColor(BitmapUtils.getSampleColor(bmp, new Rect(0, 2 * bmp.getHeight() / 5, bmp
							.getWidth(), 3 * bmp.getHeight() / 5),
					SamplingMode.Radom));
		}
		// The first text sprite covers the whole drawing area and is put in drawing mode with that
		// width and height.
		textSprite = new PathText(width, height, "I love you ");
		// 设置精灵
		textSprite.setDefaultPadding();
		textSprite.enableBounds();
		textSprite.setDrawingMode(true, width, height);
		textSprite.setDarkMode(true);
		textSprite.hideHandles();
		//拖动选择 监听
		textSprite.setTouchListener((TouchListener) this);
		// The casts pick between the two setTouchListener overloads, because this activity
		// implements both interfaces.
		textSprite.setTouchListener((PathTextTouchListener) this);
		// The returned index becomes currentIndex, so later selections can un-highlight this
		// sprite.
		this.currentIndex = this.drawView.addItem(textSprite);
		//设置其模式
		switchMode(ToolbarTab.Paint);
	}

	/**
	 * Removes the sprite whose handle was clicked; removing a text sprite also clears the edit
	 * target and both indices.
	 */
	@Override
	public void onHandleClick(TouchAnimation sprite) {
		if (sprite instanceof PathText) {
			this.textSprite = null;
			this.currentIndex = -1;
			this.previousIndex = -1;
		}
		this.drawView.removeItem(sprite);
		// The items after the removed one move down a place, so the text sprite's index is looked
		// up again; an index past the end would crash the next highlight call.
		this.currentIndex = this.drawView.indexOfText(this.textSprite);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	/**
	 * The extra may be absent, in which case getStringArrayListExtra returns null and the font
	 * adapter receives null.
	 */
	@Override
	protected final void preInit() {
		// 字体名称列表
		this.fontNames = getIntent().getStringArrayListExtra("intent_font_names");
	}

	/**
	 * The panel starts collapsed, so the switchMode(Paint) call in afterInit takes the opening
	 * path and slides it in.
	 */
	@Override
	protected final void initData() {
		editMode = ToolbarTab.Null;
		this.stickerAdapter = new StickerAdapter(this.context);
		this.fontAdapter = new FontListAdapter(this.context, this.fontNames);
		this.colorAdapter = new ColorAdapter(context);
	}

	@Override
	protected final int getLayoutId() {
		return ResUtils.getResId(context, ResourceType.LAYOUT, "activity_textcuite");
	}

	/**
	 * Sets up the title bar: back, album (iv_right_1) and save-and-share (iv_right_0), all handled
	 * by onClick or BaseActivity.
	 */
	@Override
	protected final void findViews() {
		setOnClickListeners(findViewById(ResUtils.getResId(context, ResourceType.ID, "iv_back")));

		// 标题
		((TextView) this.findViewById(ResUtils.getResId(context, ResourceType.ID,"tv_title"))).setText(ResUtils.getResId(
				context, ResourceType.STRING, "tit_pic_text"));
		View right1, right0;
		showViews(
				right1 = findViewById(ResUtils.getResId(context, "id", "iv_right_1")),
				right0 = findViewById(ResUtils.getResId(context, "id", "iv_right_0")));
		setOnClickListeners(right1, right0);
	}

	/**
	 * Looks up the canvas, the undo, redo and collapse buttons, the five tabs with their labels
	 * and icons, and the panels, and registers this activity as their listener.
	 */
	@Override
	protected final void setListeners() {
		this.drawView = ((DrawView) findViewById(ResUtils.getResId(context, ResourceType.ID, "dv")));
		this.revokeButton = ((ImageView) findViewById(ResUtils.getResId(context, ResourceType.ID, "iv_revoke")));
		this.resumeButton = ((ImageView) findViewById(ResUtils.getResId(context, ResourceType.ID, "iv_resume")));
		this.saveButton = ((ImageView) findViewById(ResUtils.getResId(context, ResourceType.ID, "iv_save")));
		// 底部功能
		this.paintTab = findViewById(ResUtils.getResId(context, ResourceType.ID, "ll_paint"));
		this.stickerTab = findViewById(ResUtils.getResId(context, ResourceType.ID, "ll_sticker"));
		this.fontsTab = findViewById(ResUtils.getResId(context, ResourceType.ID,"ll_fonts"));
		this.colorsTab = findViewById(ResUtils.getResId(context, ResourceType.ID,"ll_colors"));
		this.sizeTab = findViewById(ResUtils.getResId(context, ResourceType.ID,"ll_size"));

		this.paintText = ((TextView) this.findViewById(ResUtils.getResId(context, ResourceType.ID,"tv_paint")));
		this.stickerText = ((TextView) this.findViewById(ResUtils.getResId(context, ResourceType.ID,"tv_sticker")));
		this.fontsText = ((TextView) this.findViewById(ResUtils.getResId(context, ResourceType.ID,"tv_fonts")));
		this.colorsText = ((TextView) this.findViewById(ResUtils.getResId(context, ResourceType.ID,"tv_colors")));
		this.sizeText = ((TextView) this.findViewById(ResUtils.getResId(context, ResourceType.ID,"tv_size")));

		this.paintIcon = ((ImageView) this.findViewById(ResUtils.getResId(context, ResourceType.ID,"iv_paint")));
		this.stickerIcon = ((ImageView) this.findViewById(ResUtils.getResId(context, ResourceType.ID,"iv_sticker")));
		this.fontsIcon = ((ImageView) this.findViewById(ResUtils.getResId(context, ResourceType.ID,"iv_fonts")));
		this.colorsIcon = ((ImageView) this.findViewById(ResUtils.getResId(context, ResourceType.ID,"iv_colors")));
		this.sizeIcon = ((ImageView) this.findViewById(ResUtils.getResId(context, ResourceType.ID,"iv_size")));

		this.secondFunctionLayout = findViewById(ResUtils.getResId(context, ResourceType.ID,"rl_function_second"));
		this.secondFunctionList = ((HorizontalListView) findViewById(ResUtils.getResId(context, ResourceType.ID,"hlv_function_second")));
		// List taps go to onItemClick, which uses editMode to decide which adapter was showing.
		this.secondFunctionList.setOnItemClickListener(this);
		this.sizeLayout = findViewById(ResUtils.getResId(context, ResourceType.ID,"ll_function_second_size"));
		// 绘制面板
		this.paintLayout = this.findViewById(ResUtils.getResId(context, ResourceType.ID,"ll_function_second_paint"));
		// 设置点击事件
		setOnClickListeners(this.paintTab, this.stickerTab, this.fontsTab,
				this.colorsTab, this.sizeTab, this.revokeButton,
				this.resumeButton, this.saveButton);
		// 水平进度条
		this.sizeSeekBar = ((SeekBar) this.findViewById(ResUtils.getResId(context, ResourceType.ID,"sb")));
		this.sizeSeekBar.setOnSeekBarChangeListener(this);
	}

	/**
	 * Handles the album pick started from iv_right_1: the photo is decoded to roughly the drawing
	 * area's size, center-cropped into the background sprite, and the text color is set to the
	 * inverse of a color sampled from the photo.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		try {
			if (resultCode == RESULT_OK && requestCode == IntentUtils.REQUEST_ALBUM) {
				int width = DensityUtils.getScreenWidth(this.context);
				int height = DensityUtils.getScreenHeight(this.context) - DensityUtils.dpToPx(this.getResources(), BOTTOM_OFFSET);
				Uri uri = data.getData();
				Bitmap bmp = BitmapUtils.decodeSampledStream(this.context, getContentResolver().openInputStream(uri), width, height);
				if (bmp != null) {
					Matrix matrix = MatrixUtils.bitmapMatrix(bmp, width, height, width, height, ScaleType.CENTER_CROP,
							Alignment.CENTER);
					backgroundSprite.updateBitmap(bmp, matrix);
					if (this.textSprite != null) {
						// The sample band is the middle fifth of the height across the full width;
						// for a 1000 px tall bitmap that is rows 400 to 600.
						int color = BitmapUtils.invertColor(BitmapUtils.getSampleColor(bmp, new Rect(0, 2 * bmp.getHeight() / 5,
								bmp.getWidth(), 3 * bmp.getHeight() / 5), SamplingMode.Radom));
						this.textSprite.setColor(color);
					}
				} else {
					DebugLog.error(TAG, "获取图片失败");
				}
			}
		} catch (Exception e) {
			
		}
	}

	/**
	 * Each click is matched against ids resolved by name at run time; any id not handled here goes
	 * to BaseActivity.
	 */
	@Override
	public void onClick(View v) {
		Intent intent = null;
		if (v.getId() == ResUtils.getResId(this.context, ResourceType.ID, "iv_right_1")) {//打开相册
			IntentUtils.openAlbum(this);
			Analytics.logEvent(AnalyticsEvent.CLICK_ALBUM);
		} else if (v.getId() == ResUtils.getResId(this.context, ResourceType.ID, "iv_right_0")) {
			// Save and share: the DrawView is rendered to a bitmap, written as a JPEG, and offered
			// through a share chooser.
			Bitmap bmp = this.drawView.renderToBitmap();//绘制 保存bitmap
			// getExternalFilesDir returns null when external storage is unavailable; the save then
			// fails.
			if (bmp != null && this.context.getExternalFilesDir("pic") != null) {//不为空 保存文件
				// The capture always goes to the same TextCuite.jpg in the app's "pic" external
				// files directory, so each save overwrites the last.
				String path = StringUtils.concat(this.context.getExternalFilesDir("pic").getAbsolutePath(),
						"/TextCuite.jpg");
				try {
					FontFileUtils.saveBitmap(bmp, path);
					// A copy is also inserted into the system gallery. A file that could not be
					// written or is missing gives the failure toast, and nothing is shared.
					MediaStore.Images.Media.insertImage(getContentResolver(), path,
							"TextCuite", "TextCuite");
				} catch (IOException e) {
					e.printStackTrace();
					DialogUtils.showShortToast(this.context, ResUtils.getResId(this.context, ResourceType.STRING, "pic_save_failed"));
					Analytics.logEvent(AnalyticsEvent.SAVE_BITMAP_FAILED);
					return;
				}
				DialogUtils.showShortToast(this.context, ResUtils.getResId(this.context, ResourceType.STRING, "pic_save_successful"));
				// 分享图片
				String title = TextcuiteActivity.class.getSimpleName();
				intent = new Intent(Intent.ACTION_SEND);
				if (path != null && !path.equals("")) {
					File file = new File(path);
					// The image stream and the JPEG type are attached only when the file exists on
					// disk.
					if (file.exists() && file.isFile()) {
						intent.setType("image/jpeg");
						intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
					}
				} else {
					intent.setType("text/plain");
				}
				intent.putExtra(Intent.EXTRA_SUBJECT, "TextCuite");
				intent.putExtra(Intent.EXTRA_TEXT, "TextCuite");
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				// The chooser title is this activity's simple class name.
				this.context.startActivity(Intent.createChooser(intent, title));
				Analytics.logEvent(AnalyticsEvent.SAVE_BITMAP_SUCCESS);
			} else {
				DialogUtils.showShortToast(this.context, ResUtils.getResId(this.context, ResourceType.STRING, "pic_save_failed"));
				Analytics.logEvent(AnalyticsEvent.SAVE_BITMAP_FAILED);
			}
		} else if (v.getId() == ResUtils.getResId(this.context, ResourceType.ID, "iv_revoke")) {
			// Undo and redo act only on the current text sprite; stickers are not affected.
			if (this.textSprite != null) {
				this.textSprite.undo();
			}
		} else if (v.getId() == ResUtils.getResId(this.context, ResourceType.ID, "iv_resume")) {
			if (this.textSprite != null) {
				this.textSprite.redo();
			}
		} else if (v.getId() == ResUtils.getResId(this.context, ResourceType.ID, "iv_save")) {
			// This button only collapses the panel; saving is done by iv_right_0.
			this.switchMode(ToolbarTab.Null);
		} else if (v.getId() == ResUtils.getResId(this.context, ResourceType.ID, "tv_left")) {
			// Closes the dialog without changing the sprite's text.
			this.inputDialog.dismiss();
		} else if (v.getId() == ResUtils.getResId(this.context, ResourceType.ID, "tv_right")) {
			// inputText comes from onTextChanged, which the dialog's initial text fires too, so
			// Yes without typing keeps the text.
			this.textSprite.setText(String.valueOf(this.inputText));
			this.inputDialog.dismiss();
			Analytics.logEvent(AnalyticsEvent.CHANGE_TEXT_SPRITE);
		} else if (v.getId() == ResUtils.getResId(this.context, ResourceType.ID, "ll_paint")) {
			// Entering Paint from another mode un-highlights the old sprite and starts a new text
			// sprite. Tapping Paint while already in it creates nothing, and switchMode then
			// collapses the panel.
			if (this.editMode != ToolbarTab.Paint) {//当前模式不是Paint
				this.previousIndex = this.currentIndex;
				if (previousIndex > 0) {
					this.drawView.setItemEnabled(false, previousIndex);
				}
				int width = DensityUtils.getScreenWidth(this.context);
				int height = DensityUtils.getScreenHeight(this.context)
						- DensityUtils.dpToPx(this.getResources(), BOTTOM_OFFSET);
				// Set up like the first sprite in afterInit but with different default text, and
				// drawing mode is turned on last here.
				textSprite = new PathText(width, height, "You jump,I jump ");
				textSprite.setDefaultPadding();
				textSprite.enableBounds();
				textSprite.setDarkMode(true);
				textSprite.hideHandles();
				textSprite.setTouchListener((TouchListener) this);
				textSprite.setTouchListener((PathTextTouchListener) this);
				textSprite.setDrawingMode(true, width, height);
				// The new sprite gets an index and becomes the edit target; switchMode takes it
				// off the canvas again if the user leaves Paint before drawing a stroke.
				currentIndex = this.drawView.addItem(textSprite);
			}
			this.switchMode(ToolbarTab.Paint);
		} else if (v.getId() == ResUtils.getResId(this.context, ResourceType.ID, "ll_sticker")) {
			this.switchMode(ToolbarTab.Sticker);
		} else if (v.getId() == ResUtils.getResId(this.context, ResourceType.ID, "ll_fonts")) {
			this.switchMode(ToolbarTab.Fonts);
		} else if (v.getId() == ResUtils.getResId(this.context, ResourceType.ID, "ll_colors")) {
			this.switchMode(ToolbarTab.Colors);
		} else if (v.getId() == ResUtils.getResId(this.context, ResourceType.ID, "ll_size")) {
			this.switchMode(ToolbarTab.Size);
		} else {
			super.onClick(v);
		}
	}

	/**
	 * Reads a list tap according to editMode and checks the view's tag type, so a tap whose tag
	 * does not match the mode does nothing.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		switch (this.editMode) {
			case Sticker:
				if (view.getTag() instanceof Sticker) {
					Sticker sticker = (Sticker) view.getTag();//获取贴纸
					Bitmap bmp = BitmapUtils.decodeResource(context, sticker.resId);
					if (bmp != null) {
						float scale = sticker.scale;
						//构造矩阵
						Matrix matrix = new Matrix();
						// Translating by zero before scaling leaves the sticker at the canvas
						// origin, sized by its own scale factor.
						matrix.postTranslate(0.0f, 0.0f);
						matrix.postScale(scale, scale);
						
						TouchAnimation sprite = new BitmapScaleAnimation(1000,
								bmp, matrix);
						sprite.setDefaultPadding();
						sprite.enableBounds();
						sprite.enableRotateHandle();
						// Stickers are registered only as TouchListener; onAnimationClick ignores
						// them because they are not PathText, while onHandleClick can still remove
						// them.
						sprite.setTouchListener(this);
						sprite.hideHandles();
						this.drawView.addItem(sprite);
					}
					// The analytics event is logged even if the sticker bitmap failed to decode.
					Map<String, String> map = new HashMap<String, String>();
					map.put("sticker_name:", sticker.name);
					Analytics.logEventWithParams(AnalyticsEvent.ADD_STRICK_SPRITE, map);
				}
				break;
			case Fonts:
				if (view.getTag() instanceof FontListViewHolder) {
					// The list highlight moves even when there is no text sprite, but the typeface
					// is applied only to an existing one.
					this.fontAdapter.setSelectedIndex(position);
					if (this.textSprite != null) {
						// The font item is fetched from the adapter by position, not from the
						// view's tag.
						FontItem item = (FontItem) parent.getAdapter().getItem(position);//获取实体
						this.textSprite.setTypeface(item.typeface);//设置字体
						Map<String, String> map = new HashMap<String, String>();
						map.put("sticker_name:", item.fontPath);
						Analytics.logEventWithParams(AnalyticsEvent.CHANGE_TEXT_SPRITE_FONTTYPE, map);
					}
				}
				break;
			case Colors:
				if (view.getTag() instanceof Integer) {
					this.colorAdapter.setSelectedIndex(position);
					if (this.textSprite != null) {
						// For color cells the tag itself is the color int.
						int color = (Integer) view.getTag();
						this.textSprite.setColor(color);
						Analytics.logEvent(AnalyticsEvent.CHANGE_TEXT_SPRITE_COLOR);
					}
				}
				break;
		}
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// The slope 0.016 spreads the 1.6 gap between MIN_SCALE and MAX_SCALE over progress values
		// 0 to 100.
		float scale = 0.015999999F * progress + this.MIN_SCALE;//根据进度在最小和最大缩放值之间取值
		if (this.textSprite != null) {
			// The scale is multiplied by BASE_TEXT_SIZE before truncating to int, so the text size
			// runs from 4 (0.2 × 20) to 36 (1.8 × 20).
			this.textSprite.setTextSize((int) (scale * BASE_TEXT_SIZE));
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Every change is stored, so tv_right applies whatever the field last held.
		this.inputText = String.valueOf(s);//保存输入的文本
	}
}
