package com.zendanex.flipfont;

import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.zendanex.flipfont.net.HttpRequestTask;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** What the replacement server stored (feedback, register), and waiting for the app's background requests. */
public final class StoredOnServer {

	public static JSONArray get(String kind) throws Exception {
		return JSON.parseArray(request("GET", "/stored/" + kind));
	}

	public static void clear() throws Exception {
		request("POST", "/stored/clear");
	}

	private static String request(String method, String path) throws Exception {
		// getInputStream throws on an error status, so a failed request fails the caller.
		HttpURLConnection c = (HttpURLConnection) new URL(HttpRequestTask.SERVER + path).openConnection();
		c.setRequestMethod(method);
		try (InputStream in = c.getInputStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	/**
	 * Runs until every AsyncTask queued so far, and each one those queue while running, has ended
	 * (AsyncTask.execute runs them one after another), then runs the main looper's results.
	 */
	public static void drainAsyncTasks() throws InterruptedException {
		// Two rounds: the first waits for the tasks queued so far, and its idle() may run results
		// that queue more, which the second round waits for.
		for (int i = 0; i < 2; i++) {
			CountDownLatch done = new CountDownLatch(1);
			// The serial executor runs this only after every task queued before it.
			AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
			if (!done.await(20, TimeUnit.SECONDS)) {
				throw new AssertionError("background tasks did not end");
			}
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}
