package com.zendanex.flipfont.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * FontFileUtils.java is toolkit for font file
 * 
 * 
 */
public class FontFileUtils {
	/** debugging tag */
	private static final String TAG = FontFileUtils.class.getSimpleName();

	/**
	 * get cache image path
	 * 
	 * @param context
	 *            context
	 * @return path (返回绝对路径)
	 */
	public static final String getCacheImageDir(Context context) {
		// The result is an absolute path under the external storage root and always ends with a
		// slash.
		return StringUtils.concat(Environment.getExternalStorageDirectory(), "/",
				context.getPackageName(), "/cacheImage/");
	}

	/**
	 * copy font from assets/ to the fonts folder on external storage
	 * 
	 * @param context
	 *            activity context
	 * @param font
	 *            font name in assets folder
	 * @param output
	 *            output file name
	 * @return font path, or null if the copy failed
	 */
	public static String copyFontFromAssets(Context context, String font, String output) {
		context.getFilesDir().getAbsolutePath();
		// Fonts are copied into a fonts folder at the external storage root.
		String font3rdPath = StringUtils.concat(Environment.getExternalStorageDirectory()
				.getAbsolutePath(), File.separator, "fonts");
		boolean success = copyAsset(context, font, font3rdPath, output);
		if (success) {
			// This matches the file name copyAsset writes into that folder.
			return StringUtils.concat(font3rdPath, File.separator, output);
		}
		return null;
	}

	/**
	 * save bitmap img to local path path.
	 * 
	 * @param img
	 *            bitmap img
	 * @param path
	 *            target path to save img
	 * @throws IOException
	 *             if the file could not be created or written
	 */
	public static void saveBitmap(Bitmap img, String path) throws IOException {
		BufferedOutputStream bos = null;

		try {
			File file = new File(path);
			// 目标对象目录
			String directory = path.substring(0, path.lastIndexOf(File.separator));
			File fileDirectory = new File(directory);
			if (!fileDirectory.exists()) { // 目录不存在
				fileDirectory.mkdirs();
			}

			file.createNewFile();
			bos = new BufferedOutputStream(new FileOutputStream(file));
			// JPEG drops alpha. An IOException goes on to the caller.
			img.compress(Bitmap.CompressFormat.JPEG, 100, bos);
		} finally {
			if (bos != null) {
				try {
					bos.close();
				} catch (IOException e) {
				}
			}
		}
	}

	/**
	 * copy asset file from assets folder to the target folder
	 * 
	 * @param context
	 *            context
	 * @param assetPath
	 *            asset path
	 * @param targetPath
	 *            path of the target folder
	 * @param output
	 *            output file name
	 * @return true if the file was copied
	 */
	private static boolean copyAsset(Context context, String assetPath, String targetPath,
			String output) {
		boolean result = true;

		File dir = new File(targetPath);
		if (!dir.exists()) {
			// mkdir creates only the last level, so the parent folder must already exist.
			dir.mkdir();
		}

		File file = new File(StringUtils.concat(dir, File.separator, output));
		if (file.exists()) {
			// Any existing file is deleted first so the copy replaces it.
			file.delete();
		}

		try (InputStream myInput = context.getResources().getAssets().open(assetPath);
				FileOutputStream myOutput = new FileOutputStream(file)) {
			byte[] buffer = new byte[1024];
			int length;
			// The asset is copied in 1 KiB chunks until read reports no more bytes.
			while ((length = myInput.read(buffer)) > 0) {
				myOutput.write(buffer, 0, length);
			}
		} catch (IOException ex) {
			DebugLog.error(TAG, "error to copy assets");
			ex.printStackTrace();
			// Any IOException makes the method return false. A partly written file may remain.
			result = false;
		}
		return result;
	}
}
