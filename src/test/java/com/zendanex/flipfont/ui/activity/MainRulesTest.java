package com.zendanex.flipfont.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.zendanex.flipfont.adapter.FontPreviewAdapter;
import com.zendanex.flipfont.constant.AnimationType;
import com.zendanex.flipfont.model.FontPreview;
import com.zendanex.flipfont.model.FontPreviewAdResponse;
import com.zendanex.flipfont.ui.view.animationListView.AnimationListView;
import com.zendanex.flipfont.util.ResponseParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The rules the main screen rests on. */
@RunWith(RobolectricTestRunner.class)
public class MainRulesTest {

	/** Each ad goes in at its priority in the list as it stands by then; a priority past the end appends it. */
	@Test
	public void adRowsPlacedByPriority() {
		// Only the order of rows is checked here, so the adapter gets no other collaborators.
		FontPreviewAdapter adapter = new FontPreviewAdapter(null, null);
		List<FontPreview> fonts = Arrays.asList(new FontPreview("a", "A", "A"), new FontPreview("b", "B", "B"), new FontPreview("c", "C", "C"));
		// Taken in the order given: 9 is past the end and gives ABC9, 0 goes in at index 0 for
		// 0ABC9, and 2 goes in at index 2 for 0A2BC9.
		adapter.setFontPreviewsWithAds(fonts, Arrays.asList(new FontPreviewAdResponse("9", "", "", "9"),
				new FontPreviewAdResponse("0", "", "", "0"), new FontPreviewAdResponse("2", "", "", "2")));
		StringBuilder order = new StringBuilder();
		for (int i = 0; i < adapter.getCount(); i++) {
			Object item = adapter.getItem(i);
			// Every font sign and ad name is one character, so the string reads one character per
			// row.
			order.append(item instanceof FontPreview ? ((FontPreview) item).getSign() : ((FontPreviewAdResponse) item).getSoftName());
		}
		assertEquals("0A2BC9", order.toString());
		adapter.setFontPreviewsWithAds(fonts, null); // no ads: the fonts alone
		// A null ad list is accepted and adds no rows.
		assertEquals(3, adapter.getCount());
	}

	/** Every parser gives null for an answer that is not JSON or lacks its key's list or object. */
	@Test
	public void parsersGiveNullOnBadJson() {
		// The three cases are not JSON at all, JSON cut short, and valid JSON without the expected
		// key.
		for (String bad : new String[] { "<html>502</html>", "{\"ads\":", "{\"other\":[]}" }) {
			assertNull(ResponseParser.parseFontPreviews(bad));
			assertNull(ResponseParser.parseFontPreviewAds(bad));
			assertNull(ResponseParser.parseMoreFonts(bad));
			assertNull(ResponseParser.parseLeaveResponse(bad));
		}
	}

	/** Rows of the first layout stand still; rows a scroll brings in slide in from below. */
	@Test
	public void rowsBroughtByScrollSlideIn() {
		// A real activity gives the list a window and so a layout pass.
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		AnimationListView list = new AnimationListView(host, null);
		list.setAnimationType(AnimationType.SLIDE_IN);
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < 100; i++) {
			rows.add("row " + i);
		}
		list.setAdapter(new ArrayAdapter<String>(host, android.R.layout.simple_list_item_1, rows));
		// At 600 px tall only some of the 100 rows fit, so scrolling has new rows to bring in.
		host.setContentView(list, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 600));
		// The layout is posted to the main looper, so it must run before any child is read.
		shadowOf(Looper.getMainLooper()).idle();
		// The last row of the first layout sits at its resting place.
		assertEquals(0f, list.getChildAt(list.getChildCount() - 1).getTranslationY(), 0f);
		list.scrollListBy(300);
		// After a 300 px scroll the last child is a newly brought row that is still sliding, so it
		// sits below its resting place.
		assertTrue(list.getChildAt(list.getChildCount() - 1).getTranslationY() > 0);
	}
}
