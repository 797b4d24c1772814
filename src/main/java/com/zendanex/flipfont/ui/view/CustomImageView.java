package com.zendanex.flipfont.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image view as wide as its place, whose height follows the loaded image's proportions.
 */
public class CustomImageView extends ImageView {

	private int imageWidth;

	private int imageHeight;

	public CustomImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * the size of the loaded image; the view keeps its width and takes the matching height
	 */
	public void setImageSize(int width, int height) {
		this.imageWidth = width;
		this.imageHeight = height;
		// Measures again so that the new proportions take effect.
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Until the size is known the view measures as an ordinary image view.
		if (imageWidth > 0 && imageHeight > 0) {
			int width = getMeasuredWidth();
			// Integer arithmetic: a 1080 px wide view showing a 600x400 image gets 1080 * 400 /
			// 600 = 720 px.
			setMeasuredDimension(width, width * imageHeight / imageWidth);
		}
	}
}
