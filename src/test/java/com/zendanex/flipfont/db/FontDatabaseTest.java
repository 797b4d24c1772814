/*
 * Checks the font preview table on a new database for each test, using FontDatabase's static
 * savePreview and getPreview. setUp resets the singleton by reflection. rows reads the table back
 * with raw SQL, so the stored columns are checked apart from getPreview.
 */
package com.zendanex.flipfont.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.database.Cursor;

import com.zendanex.flipfont.model.FontPreview;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class FontDatabaseTest {

    /** The helper is a process-wide singleton; each test gets a fresh app and so a fresh database. */
    public static FontDatabase openFresh() throws Exception {
        // Nulling both static fields makes the next getInstance build a new helper on this test's
        // application instead of reusing one opened for an earlier test.
        for (String name : new String[]{"instance", "database"}) {
            Field field = FontDatabase.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
        return FontDatabase.getInstance(RuntimeEnvironment.getApplication());
    }

    /** Rows stored for one font, as "desc/color/scale". */
    public static String rows(String font) {
        // Null is passed as the context, so this relies on openFresh having built the instance
        // first.
        Cursor c = FontDatabase.getInstance(null).getReadableDatabase().rawQuery(
                "select font_desc, font_color, font_scale from table_font_preview_list_setting where font_name=?",
                new String[]{font});
        StringBuilder rows = new StringBuilder();
        while (c.moveToNext()) {
            // Colors print as unsigned hex, so 0x80FFFFFF, a negative int, shows as 80ffffff; a
            // second row for the same font would follow after a semicolon.
            rows.append(rows.length() > 0 ? ";" : "").append(c.getString(0)).append('/')
                    .append(Integer.toHexString(c.getInt(1))).append('/').append(c.getFloat(2));
        }
        c.close();
        return rows.toString();
    }

    @Before
    public void setUp() throws Exception {
        openFresh();
    }

    @Test
    public void savePreview_insertsOncePerFontThenUpdatesThatRow() {
        FontDatabase.savePreview(new FontPreview("one", "x", "DejaVuSans", 0xFF112233, 20, 1.0f));
        FontDatabase.savePreview(new FontPreview("other", "x", "DejaVuSerif", 0xFF000000, 20, 0.8f));
        FontDatabase.savePreview(new FontPreview("two", "x", "DejaVuSans", 0x80FFFFFF, 20, 1.2f));

        // A single row holding the third save's values shows that the second save for DejaVuSans
        // updated the first row; an insert would read one/ff112233/1.0;two/80ffffff/1.2.
        assertEquals("two/80ffffff/1.2", rows("DejaVuSans"));
        assertEquals("other/ff000000/0.8", rows("DejaVuSerif"));
    }

    @Test
    public void getPreview_readsStoredValuesOrNullWhereNoneStored() {
        assertNull(FontDatabase.getPreview("DejaVuSansMono"));
        FontDatabase.savePreview(new FontPreview("Mono text", "ignored", "DejaVuSansMono", 0xFF00FF00, 18, 1.1f));

        FontPreview stored = FontDatabase.getPreview("DejaVuSansMono");
        assertEquals("DejaVuSansMono", stored.getTypefaceName());
        assertEquals("Mono text", stored.getDesc());
        // The sign comes back as the font name, not as the "ignored" text that was saved.
        assertEquals("DejaVuSansMono", stored.getSign());
        assertEquals(0xFF00FF00, stored.getColor());
        assertEquals(1.1f, stored.getScale(), 0f);
    }
}
