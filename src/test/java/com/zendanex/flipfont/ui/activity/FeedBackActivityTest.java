package com.zendanex.flipfont.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zendanex.flipfont.R;
import com.zendanex.flipfont.StoredOnServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class FeedBackActivityTest {

	private FeedBackActivity activity;
	private ListView list;

	@Before
	public void setUp() throws Exception {
		StoredOnServer.drainAsyncTasks(); // the start's own requests
		StoredOnServer.clear();
		activity = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
		list = activity.findViewById(R.id.lv_content);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void tick(int... rows) {
		for (int row : rows) {
			list.performItemClick(list.getChildAt(row), row, row);
		}
		shadowOf(Looper.getMainLooper()).idle(); // the list draws the new states
	}

	private JSONArray submit(String text) throws Exception {
		((EditText) activity.findViewById(R.id.et_content)).setText(text);
		activity.findViewById(R.id.btn_submit).performClick();
		StoredOnServer.drainAsyncTasks();
		return StoredOnServer.get("feedback");
	}

	@Test
	public void sendsTheTickedReasonsAndText() throws Exception {
		assertEquals(6, list.getChildCount());
		tick(0, 3);
		JSONArray stored = submit("fonts look blurry");

		assertEquals(1, stored.size());
		JSONObject feedback = stored.getJSONObject(0);
		assertEquals("03", feedback.getString("feed_checked"));
		assertEquals("fonts look blurry", feedback.getString("feed_content"));
		assertEquals("1", feedback.getString("packVersion"));
		assertEquals(activity.getString(R.string.rate_send_success), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void nothingTickedSendsNothing() throws Exception {
		tick(2, 2); // ticked, then unticked
		assertTrue(submit("x").isEmpty());
		assertEquals(activity.getString(R.string.no_select_rate), ShadowToast.getTextOfLatestToast());
	}

	/** The ticked indexes in list order whatever order they were ticked in; a second tap unticks; each row shows its state. */
	@Test
	public void tickedIndexesString() throws Exception {
		tick(5, 3, 0, 5);
		for (int row = 0; row < 6; row++) {
			CheckBox box = list.getChildAt(row).findViewById(R.id.cb_check);
			assertEquals(row == 0 || row == 3, box.isChecked());
		}
		assertEquals("03", submit("").getJSONObject(0).getString("feed_checked"));
	}

	/** The server stopped: connecting to it fails, and the failure message shows (HttpRequestTask's onFailure). */
	@Test
	public void serverStoppedShowsFailure() throws Exception {
		int closedPort;
		try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			closedPort = socket.getLocalPort();
		}
		// SERVER is fixed for the JVM: the app's connections are routed to a port nothing listens on
		final Proxy dead = new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", closedPort));
		ProxySelector previous = ProxySelector.getDefault();
		ProxySelector.setDefault(new ProxySelector() {
			@Override
			public List<Proxy> select(URI uri) {
				return Collections.singletonList(dead);
			}

			@Override
			public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
			}
		});
		try {
			tick(1);
			activity.findViewById(R.id.btn_submit).performClick();
			StoredOnServer.drainAsyncTasks();
		} finally {
			ProxySelector.setDefault(previous);
		}
		assertEquals(activity.getString(R.string.rate_send_faid), ShadowToast.getTextOfLatestToast());
		assertTrue(StoredOnServer.get("feedback").isEmpty());
	}
}
