package com.zendanex.flipfont.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.zendanex.flipfont.constant.ResourceType;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * BitmapUtils.java is toolkit for bitmap
 *
 */
public class BitmapUtils {
	/** debugging tag */
	private static final String TAG = BitmapUtils.class.getSimpleName();

	/**
	 * invert color
	 * 
	 * @param color
	 * @return
	 */
	public static int invertColor(int color) {
		// Each channel is mirrored within 0..255 and alpha is dropped, because Color.rgb always
		// returns an opaque color. For example, 0x80102030 becomes 0xFFEFDFCF.
		return Color.rgb(255 - Color.red(color), 255 - Color.green(color), 255 - Color.blue(color));
	}

	/**
	 * get the average color of points sampled from the whole bitmap with the
	 * given sampling mode; the region is clamped to the bitmap bounds
	 * 
	 * 
	 * @param bmp
	 *            bitmap to be sampled
	 * @param region
	 *            region to be clamped
	 * @param mode
	 *            the sampling mode
	 * @return color
	 * 
	 * 
	 * @see SamplingMode
	 */
	public static final int getSampleColor(Bitmap bmp, Rect region, SamplingMode mode) {
		int bw = bmp.getWidth();
		int bh = bmp.getHeight();
		// Clamping writes back into the caller's Rect. The sample points below are taken from
		// this region.
		region.left = region.left < 0 ? 0 : (region.left > bw ? bw : region.left);
		region.top = region.top < 0 ? 0 : (region.top > bh ? bh : region.top);
		region.right = region.right < 0 ? 0 : (region.right > bw ? bw : region.right);
		region.bottom = region.bottom < 0 ? 0 : (region.bottom > bh ? bh : region.bottom);
		int x0 = region.left;
		int y0 = region.top;
		bw = region.width();
		bh = region.height();

		// Cap the sample count at the pixel count, so a 5x5 bitmap gives 25 samples instead of
		// 100.
		long samplingCount = 100;
		if (samplingCount >= bw * bh)
			samplingCount = bw * bh;

		List<Point> targets = new ArrayList<Point>();
		int steps = 0;
		switch (mode) {
		// Exactly samplingCount points are picked, and the same pixel may be picked more than
		// once.
		case Radom:
			Random r = new Random();
			for (int i = 0; i < samplingCount; i++) {
				targets.add(new Point(x0 + r.nextInt(bw), y0 + r.nextInt(bh)));
			}
			break;
		case Average_X:
			// The stride spreads samplingCount points over the flattened pixel count. For a 50x40
			// bitmap, steps = 2000 / 100 = 20, each row starts at x = 20 % 50 = 20, and each row
			// yields x = 20 and 40, giving 80 points in all.
			steps = (int) (bw * bh / samplingCount);
			for (int i = 0; i < bh; i++) {
				for (int j = steps % bw; j < bw; j += steps) {
					targets.add(new Point(x0 + j, y0 + i));
				}
			}
			break;
		case Average_Y:
			// This is the same stride scheme, applied down each column instead of along each row.
			steps = (int) (bw * bh / samplingCount);
			for (int i = 0; i < bw; i++) {
				for (int j = steps % bh; j < bh; j += steps) {
					targets.add(new Point(x0 + i, y0 + j));
				}
			}
			break;

		}

		return averageColor(bmp, targets);
	}

	/**
	 * calculate the average color for given points
	 * 
	 * @param bmp
	 *            bitmap
	 * @param targets
	 *            points
	 * @return color
	 */
	private static int averageColor(Bitmap bmp, List<Point> targets) {
		// Requires at least one point. The list is halved recursively and the two halves are
		// averaged with truncation, so uneven lists are weighted by half, not per point. Red
		// values 0, 0, 90 give (0 + (0+90)/2)/2 = 22, not 30.
		int color;
		if (targets.size() == 1) {
			color = bmp.getPixel(targets.get(0).x, targets.get(0).y);
		} else {
			int target_index = targets.size() / 2;
			int color1 = averageColor(bmp, new ArrayList<Point>(targets.subList(0, target_index)));
			int color2 = averageColor(bmp,
					new ArrayList<Point>(targets.subList(target_index, targets.size())));

			int r = (Color.red(color1) + Color.red(color2)) / 2;
			int g = (Color.green(color1) + Color.green(color2)) / 2;
			int b = (Color.blue(color1) + Color.blue(color2)) / 2;
			color = Color.rgb(r, g, b);
		}
		return color;
	}

	/**
	 * create black bitmap
	 * 
	 * @param width
	 *            bitmap width
	 * @param height
	 *            bitmap height
	 * @return bitmap
	 */
	public static Bitmap createBlackBitmap(int width, int height) {
		// createBitmap returns null on out-of-memory, so this method can return null too.
		Bitmap img = BitmapUtils.createBitmap(width, height);
		if (null != img) {
			Canvas canvas = new Canvas(img);
			canvas.drawColor(Color.BLACK);
		}
		return img;
	}

	/**
	 * create circle bitmap
	 * 
	 * @param width
	 *            bitmap width
	 * @param height
	 *            bitmap height
	 * @param color
	 *            background color
	 * @return bitmap
	 */
	public static Bitmap createCircleBitmap(int width, int height, int color) {
		return createCircleBitmapWithImage(width, height, color, null, 1.0f);
	}

	/**
	 * create circle bitmap
	 * 
	 * @param width
	 *            bitmap width
	 * @param height
	 *            bitmap height
	 * @param color
	 *            background color
	 * @param image
	 *            image shown in circle bitmap
	 * @param scale
	 *            image scale factor
	 * @return bitmap
	 */
	public static Bitmap createCircleBitmapWithImage(int width, int height, int color, Bitmap image,
			float scale) {
		Bitmap bmp = BitmapUtils.createBitmap(width, height);
		if (null != bmp) {
			Canvas c = new Canvas(bmp);
			Paint p = new Paint();
			p.setAntiAlias(true);

			// draw background
			p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
			// CLEAR leaves every pixel fully transparent, so the area outside the circle stays
			// transparent.
			c.drawRect(0, 0, width, height, p);

			// draw circle
			int margin = 15;

			p.setColor(color);
			// Switch back to SRC_OVER; with CLEAR still set, the circle would erase instead of
			// paint.
			p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
			// The radius is inset by the margin on the shorter side. For 100x80, the radius is
			// 80/2 - 15 = 25.
			c.drawCircle(width / 2, height / 2, Math.min(width, height) / 2 - margin, p);

			// draw img
			if (null != image) {
				Matrix matrix = new Matrix();
				float scaleW = ((width - margin * 2) * scale) / image.getWidth();
				float scaleH = ((height - margin * 2) * scale) / image.getHeight();
				// The larger scale makes the image fill the inner area on both axes. Nothing clips
				// it to the circle, so the image may extend past the circle.
				float s = Math.max(scaleW, scaleH);
				matrix.postScale(s, s);
				// The image is centered in the full bitmap, which matches the inner area because
				// the margins are equal on both sides.
				matrix.postTranslate((width - image.getWidth() * s) / 2,
						(height - image.getHeight() * s) / 2);
				c.drawBitmap(image, matrix, p);
			}
		}
		return bmp;
	}

	/**
	 * get bitmap from the specified resource
	 * 
	 * @param context
	 *            context
	 * @param resId
	 *            resource id
	 * @return bitmap
	 */
	public static Bitmap decodeResource(Context context, int resId) {
		Bitmap bmp = null;
		try {
			// Returns null when memory runs out or the resource can't be decoded.
			bmp = BitmapFactory.decodeResource(context.getResources(), resId);
		} catch (OutOfMemoryError oom) {
			DebugLog.error(TAG, "can not create bitmap because lack of memory.");
			oom.printStackTrace();
		}
		return bmp;
	}

	/**
	 * get sized bitmap from the given stream
	 * 
	 * @param context
	 *            context
	 * @param stream
	 *            input stream within the file
	 * @param reqWidth
	 *            expected bitmap width
	 * @param reqHeight
	 *            expected bitmap height
	 * @return bitmap
	 */
	public static final Bitmap decodeSampledStream(Context context, InputStream stream,
			int reqWidth, int reqHeight) {
		// The whole stream is buffered so it can be decoded twice. The stream is not closed here.
		byte[] imageData = StreamUtils.readBytes(stream);
		// First decode with inJustDecodeBounds=true to check dimensions
		final BitmapFactory.Options options = new BitmapFactory.Options();
		// The bounds-only pass allocates no pixels; it only fills outWidth and outHeight.
		options.inJustDecodeBounds = true;

		Bitmap bitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.length, options);

		// Calculate inSampleSize
		int imgWidth = options.outWidth;
		int imgHeight = options.outHeight;
		DebugLog.debug(TAG, "原图 宽度：", imgWidth, " 高度：", imgHeight);

		// For 1000x800 requested as 300x300, the ratios are round(3.33) = 3 and round(2.67) = 3.
		int widthRatio = Math.round((float) imgWidth / (float) reqWidth);
		int heightRatio = Math.round((float) imgHeight / (float) reqHeight);
		options.inSampleSize = Math.max(heightRatio, widthRatio);
		// The ratio is rounded up to a power of two and capped at 64, so 3 becomes 4 and 1000x800
		// decodes at 250x200. Ratios of 0 or 1 are left unchanged.
		if (options.inSampleSize > 32) {
			options.inSampleSize = 64;
		} else if (options.inSampleSize > 16) {
			options.inSampleSize = 32;
		} else if (options.inSampleSize > 8) {
			options.inSampleSize = 16;
		} else if (options.inSampleSize > 4) {
			options.inSampleSize = 8;
		} else if (options.inSampleSize > 2) {
			options.inSampleSize = 4;
		} else if (options.inSampleSize > 1) {
			options.inSampleSize = 2;
		}
		DebugLog.debug(TAG, "图片压缩比例：", options.inSampleSize);

		// Decode bitmap with inSampleSize set
		options.inJustDecodeBounds = false;
		try {
			// If memory runs out, bitmap keeps the null returned by the bounds-only pass.
			bitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.length, options);
		} catch (OutOfMemoryError oom) {
			DialogUtils.showShortToast(context,
					ResUtils.getResId(context, ResourceType.STRING, "pic_too_big"));
			oom.printStackTrace();
		}
		DebugLog.debug(TAG, "压缩后图片宽度：", options.outWidth, " 高度：", options.outHeight);

		// nothing decoded (out of memory or not an image)
		if (null == bitmap) {
			return null;
		}

		// fit bitmap
		bitmap = fitBitmap(bitmap, reqWidth, reqHeight);

		return bitmap;
	}

	/**
	 * 将图片等比缩放并居中，让图片完整显示在给定大小内
	 * 
	 * @param img
	 *            原始图片
	 * @param width
	 *            目标宽度
	 * @param height
	 *            目标高度
	 * @return 处理后图片
	 */
	private static Bitmap fitBitmap(Bitmap img, int width, int height) {
		// The smaller scale fits the whole image inside the target, leaving the rest transparent.
		// A 250x200 image in 300x300 gets s = 1.2, becomes 300x240, and is offset 30 px down.
		Matrix matrix = new Matrix();
		float scaleW = (float) width / (float) img.getWidth();
		float scaleH = (float) height / (float) img.getHeight();
		float s = Math.min(scaleW, scaleH);
		matrix.postScale(s, s);
		matrix.postTranslate((width - img.getWidth() * s) / 2, (height - img.getHeight() * s) / 2);

		// create a new canvas
		Bitmap bitmap = null;
		try {
			bitmap = BitmapUtils.createBitmap(width, height);
			Canvas canvas = new Canvas(bitmap);
			canvas.drawBitmap(img, matrix, null);
		} catch (Exception oom) {
			DebugLog.error(TAG, "can not create bitmap because lack of memory.");
			oom.printStackTrace();
		}
		return bitmap;
	}

	/**
	 * 初始化图片加载器
	 * 
	 * @param context
	 *            上下文
	 */
	public static final void initImageLoader(Context context) {
		DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
				.cacheInMemory(true).resetViewBeforeLoading(true).cacheOnDisk(true).considerExifParams(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2).bitmapConfig(Bitmap.Config.ARGB_8888)
				.displayer(new SimpleBitmapDisplayer())
				.build();
		// creating configuration
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
				.threadPriority(Thread.NORM_PRIORITY - 2).imageDownloader(new BaseImageDownloader(context))
				.tasksProcessingOrder(QueueProcessingType.FIFO).defaultDisplayImageOptions(defaultOptions).denyCacheImageMultipleSizesInMemory()
				.memoryCache(new LruMemoryCache(2 * 1024 * 1024)) // Memory Cache 2M
				.diskCache(new UnlimitedDiskCache(new File(FontFileUtils.getCacheImageDir(context)))) // Disk Cache
				.imageDownloader(new BaseImageDownloader(context)).imageDecoder(new BaseImageDecoder(true)).writeDebugLogs().build();

		// destroy the old image loader if exist.
		if (ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().destroy();
			DebugLog.debug(TAG, "ImageLoader已经构建，销毁");
		}

		// initialize image loader.
		ImageLoader.getInstance().init(config);
		DebugLog.debug(TAG, "构建ImageLoader成功");
	}

	/**
	 * create bitmap
	 * 
	 * @param width
	 *            bitmap width
	 * @param height
	 *            bitmap height
	 * @return bitmap
	 */
	private static Bitmap createBitmap(int width, int height) {
		Bitmap img = null;
		try {
			// ARGB_8888 uses 4 bytes per pixel, so 300x300 takes 360,000 bytes.
			img = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		} catch (OutOfMemoryError oom) {
			DebugLog.error(TAG, "can not create bitmap because lack of memory.");
			oom.printStackTrace();
		}
		return img;
	}
}
