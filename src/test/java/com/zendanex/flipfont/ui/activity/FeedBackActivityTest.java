/*
 * Robolectric tests of the feedback screen against StoredOnServer. Each test ticks rows of the
 * six-item reason list, types text and submits. It then drains the async tasks so that the request
 * has finished before it checks what the server stored under "feedback" and the latest toast.
 * setUp drains the requests made at start-up before clearing the store, so only the submission is
 * seen.
 */
package com.zendanex.flipfont.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.zendanex.flipfont.R;
import com.zendanex.flipfont.StoredOnServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ProxySelector;
import java.net.ServerSocket;

/**
 * A fixed 360×800 dp screen; getChildAt only returns rows that are laid out, and the tests expect
 * all six.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class FeedBackActivityTest {

	private FeedBackActivity activity;
	private ListView list;

	@Before
	public void setUp() throws Exception {
		StoredOnServer.drainAsyncTasks(); // the start's own requests
		// Clearing after the drain keeps start-up requests out of the stored data.
		StoredOnServer.clear();
		activity = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
		list = activity.findViewById(R.id.lv_content);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void tickAndSubmit(String text, int... rows) throws Exception {
		for (int row : rows) {
			// Position and id are both the row index; with all rows on screen, child index and
			// position coincide.
			list.performItemClick(list.getChildAt(row), row, row);
		}
		shadowOf(Looper.getMainLooper()).idle(); // the list shows the new states
		((EditText) activity.findViewById(R.id.et_content)).setText(text);
		activity.findViewById(R.id.btn_submit).performClick();
		// The submission runs as an async task; draining lets the assertions see its stored data
		// and toast.
		StoredOnServer.drainAsyncTasks();
	}

	private void assertToast(int message) {
		// Only the most recent toast is compared.
		assertEquals(activity.getString(message), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void sendsTheTickedReasonsAndText() throws Exception {
		assertEquals(6, list.getChildCount());
		tickAndSubmit("fonts look blurry", 0, 3);
		JSONArray stored = StoredOnServer.get("feedback");
		assertEquals(1, stored.size());
		// The indexes of the ticked rows 0 and 3, written side by side.
		assertEquals("03", stored.getJSONObject(0).getString("feed_checked"));
		assertEquals("fonts look blurry", stored.getJSONObject(0).getString("feed_content"));
		assertEquals("1", stored.getJSONObject(0).getString("packVersion"));
		assertToast(R.string.rate_send_success);
	}

	@Test
	public void nothingTickedSendsNothing() throws Exception {
		tickAndSubmit("x", 2, 2); // ticked, then unticked
		// With no row ticked, nothing is sent and the no_select_rate toast is shown.
		assertTrue(StoredOnServer.get("feedback").isEmpty());
		assertToast(R.string.no_select_rate);
	}

	/** The ticked indexes in list order, whatever the order of the taps; a second tap unticks; each row shows its state. */
	@Test
	public void tickedIndexesString() throws Exception {
		// Row 5 is ticked and then unticked, leaving 3 and 0, which are sent in list order as "03"
		// with empty text.
		tickAndSubmit("", 5, 3, 0, 5);
		assertEquals("03", StoredOnServer.get("feedback").getJSONObject(0).getString("feed_checked"));
		for (int row = 0; row < 6; row++) {
			assertEquals(row == 0 || row == 3, ((CheckBox) list.getChildAt(row).findViewById(R.id.cb_check)).isChecked());
		}
	}

	/** The server stopped: connecting fails, and HttpRequestTask's onFailure shows the failure message. */
	@Test
	public void serverStoppedShowsFailure() throws Exception {
		int closedPort;
		// Port 0 asks for a free loopback port; closing the socket leaves nothing listening on it.
		try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			closedPort = socket.getLocalPort();
		}
		// SERVER is fixed for the JVM, so the app's connections are routed to a port nothing listens on
		ProxySelector previous = ProxySelector.getDefault();
		// ProxySelector.of sends every connection through an HTTP proxy at that dead port.
		ProxySelector.setDefault(ProxySelector.of(new InetSocketAddress("127.0.0.1", closedPort)));
		try {
			tickAndSubmit("", 1);
		} finally {
			// Restored in finally so later tests reach the server again.
			ProxySelector.setDefault(previous);
		}
		assertTrue(StoredOnServer.get("feedback").isEmpty());
		assertToast(R.string.rate_send_faid);
	}
}
