/*
 * Stores per-font preview settings (description, color, scale) in one SQLite table keyed by font
 * name, through a singleton helper. getInstance must run before getPreview or savePreview, because
 * those static methods use the static database field it opens. Both check for a row with
 * hasPreview first. getPreview returns null when none exists, and savePreview updates an existing
 * row or inserts a new one.
 */
package com.zendanex.flipfont.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zendanex.flipfont.util.DebugLog;
import com.zendanex.flipfont.util.StringUtils;
import com.zendanex.flipfont.model.FontPreview;

public class FontDatabase extends SQLiteOpenHelper {
	private static final String TAG = FontDatabase.class.getSimpleName();


	private static FontDatabase instance = null;
	/**
	 * Stays null until getInstance runs, so the static queries would throw NullPointerException if
	 * called before it.
	 */
	private static SQLiteDatabase database = null;

	private FontDatabase(Context context) {
		super(context, "FlipFont.db", null, 1);
	}


	public static synchronized FontDatabase getInstance(Context context) {
		if (instance == null) {
			instance = new FontDatabase(context);
			// The first getWritableDatabase call on a new file triggers onCreate, which creates
			// the table.
			database = instance.getWritableDatabase();
		}

		return instance;
	}


	/**
	 * 获取某个字体的预览设置信息，不存在时返回null
	 */
	public static FontPreview getPreview(String typefaceName) {
		FontPreview preview = null;
		
		boolean hasPreview = hasPreview(typefaceName);
		if (hasPreview) {
			// The object is built once hasPreview succeeds. If moveToFirst then finds nothing, an
			// empty FontPreview is returned rather than null.
			preview = new FontPreview();
			String sql = "select * from table_font_preview_list_setting where font_name=?";
			String[] arg = {typefaceName};
			Cursor c = database.rawQuery(sql, arg);
			if (c.moveToFirst()) {
				preview.setTypefaceName(typefaceName);
				preview.setDesc(c.getString(c.getColumnIndex("font_desc")));
				// Sign gets the font_name column, which is the same value as the typeface name
				// passed in.
				preview.setSign(c.getString(c.getColumnIndex("font_name")));

				preview.setColor(c.getInt(c.getColumnIndex("font_color")));

				preview.setScale(c.getFloat(c.getColumnIndex("font_scale")));
			}
			c.close();
			DebugLog.debug(TAG, "selete:",typefaceName," success");
			
		}else{
			DebugLog.debug(TAG, "selete:",typefaceName," failed");
		}

		return preview;
	}


	/**
	 * 保存某个字体的预览设置信息，已存在则更新，否则插入
	 */
	public static void savePreview(FontPreview fp) {

		boolean hasPreview = hasPreview(fp.getTypefaceName());
		if (hasPreview) {
			ContentValues values = new ContentValues();
			values.put("font_name", fp.getTypefaceName());
			values.put("font_desc", fp.getDesc());
			values.put("font_color", fp.getColor());
			
			values.put("font_scale", fp.getScale());

			String[] arg = {fp.getTypefaceName()};

			// Every row whose font_name matches is updated, so duplicate rows would all receive
			// the same values.
			database.update("table_font_preview_list_setting", values, StringUtils.join("font_name", "=?"), arg);
			DebugLog.debug(TAG, "update:",fp.getTypefaceName());
		} else {
			ContentValues values = new ContentValues();
			values.put("font_name", fp.getTypefaceName());
			values.put("font_desc", fp.getDesc());
			values.put("font_color", fp.getColor());
			
			values.put("font_scale", fp.getScale());

			// insertOrThrow raises SQLException on failure instead of returning -1.
			database.insertOrThrow("table_font_preview_list_setting", null, values);
			DebugLog.debug(TAG, "insert:",fp.getTypefaceName());
		}

	}

	private static boolean hasPreview(String typefaceName) {
		boolean hasPreview = false;
		String sql = "select font_name from table_font_preview_list_setting where font_name = ?";
		String[] arg = {typefaceName};
		Cursor c = database.rawQuery(sql, arg);

		// Any matching row counts, so two rows with the same name still give true.
		if (c.getCount() > 0) {
			hasPreview = true;
		}
		c.close();

		return hasPreview;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// font_name has no unique constraint. One row per font holds only because writes go
		// through savePreview's check.
		String sql = StringUtils.join("CREATE TABLE ", "table_font_preview_list_setting", " ( id integer primary key autoincrement," + "font_name text," + "font_desc text," + "font_color int," + "font_scale float)");
		db.execSQL(sql);

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

}
