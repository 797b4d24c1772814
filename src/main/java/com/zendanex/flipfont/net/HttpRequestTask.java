/*
 * Performs one HTTP GET or POST on a background thread and hands the body, decoded as UTF-8, to an
 * optional RequestCallback on the main thread. fetchResponse appends the body to the URL for GET
 * or writes it for POST, then reads the whole reply into memory. It returns null on any exception
 * or a declared length of zero. onPostExecute turns that result into onSuccess or onFailure, while
 * onStart is called from the background thread once reading begins.
 */
package com.zendanex.flipfont.net;

import android.os.AsyncTask;

import com.zendanex.flipfont.constant.HttpMethod;
import com.zendanex.flipfont.util.DebugLog;
import com.zendanex.flipfont.util.StringUtils;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpRequestTask extends AsyncTask<Void, Void, ByteArrayOutputStream>{
	private static final String logTag = HttpRequestTask.class.getSimpleName();

	/** the server's base address: the system property flipfont.server, else the app's own server */
	public static final String SERVER = System.getProperty("flipfont.server", "http://203.0.113.10");

	/**
	 * For GET, fetchResponse rewrites this with the body appended, so the callbacks in
	 * onPostExecute receive that final URL.
	 */
	private String url;

	private String body;

	private HttpMethod method;

	/**
	 * May be null, as in the registration task; each callback call checks it first.
	 */
	private RequestCallback listener;

	public HttpRequestTask(RequestCallback listener,HttpMethod method,String url, String body) {
		this.listener = listener;
		this.method = method;
		this.url = url;
		this.body = body;
	}

	@Override
	protected ByteArrayOutputStream doInBackground(Void... args) {
		return fetchResponse();
	}

	@Override
	protected void onPostExecute(final ByteArrayOutputStream result) {
		if (listener != null) {
			// A null result (error or zero length) and an empty one both report code -1.
			if(result != null && result.size() > 0) {
				if (result.size() > 0) {
					try {
						String response = new String(result.toByteArray(), "utf-8");
						// When StringUtils.isEmpty accepts the decoded text, no callback is made
						// at all.
						if (!StringUtils.isEmpty(response)) {
							listener.onSuccess(url, response);
						}
					} catch (UnsupportedEncodingException e) {
						// Code 3 marks a decoding failure, distinct from the -1 used for an empty
						// or failed fetch.
						listener.onFailure(url, 3);
						e.printStackTrace();
					}
				}else{
					listener.onFailure(url, -1);
				}
			}else{
				listener.onFailure(url, -1);
			}
		}
	}
	private ByteArrayOutputStream fetchResponse() {
		ByteArrayOutputStream response = new ByteArrayOutputStream();
		HttpURLConnection urlConnection = null;
		InputStream inputStream = null;
		try {
			if(method == HttpMethod.GET){
				url = url+body;
			}
			URL targetUrl = new URL(url);
			urlConnection = (HttpURLConnection)targetUrl.openConnection();
			// Asking for identity encoding keeps the server from compressing the reply, so the
			// bytes read are the raw body.
			urlConnection.setRequestProperty("Accept-Encoding", "identity");
			// 30*500 is 15000 ms, a 15 second read timeout; no connect timeout is set.
			urlConnection.setReadTimeout(30*500);
			urlConnection.setRequestMethod(method.getValue());

			if (method == HttpMethod.POST) {
				urlConnection.setDoInput(true);
				urlConnection.setDoOutput(true);
				urlConnection.setUseCaches(false);
				urlConnection.setInstanceFollowRedirects(true);
				urlConnection.setRequestProperty("Content-Type",
				"application/x-www-form-urlencoded");

				// 写合法数据
				DataOutputStream outStream = new DataOutputStream(urlConnection
						.getOutputStream());
				// writeBytes keeps only the low byte of each char, so the body must already be
				// ASCII, for example URL-encoded.
				outStream.writeBytes(body);
				outStream.flush();
				outStream.close();
			}
			inputStream = urlConnection.getInputStream();
			// The value is -1 when the server declares no length, as with chunked replies, which
			// takes the middle branch.
			int contentLen = urlConnection.getContentLength();

			if (contentLen == 0 || inputStream == null) {
				return null;
			} else if (contentLen == -1) {
				if (listener != null) {
					listener.onStart(url);
				}
				// Both reading branches read one byte at a time until end of stream; the declared
				// length never limits the read.
				int n = 0;
				do {
					n = inputStream.read();
					if (n == -1) {
						break;
					}
					response.write(n);
				} while (true);
			} else {
				if (listener != null) {
					listener.onStart(url);
				}
				int len = 0;
				do {
					len = inputStream.read();
					if (len == -1) {
						break;
					}
					response.write(len);
				} while (true);
			}
			response.close();
			inputStream.close();
		} catch (Exception e) {
			DebugLog.error(logTag,"load failed");
			e.printStackTrace();
			return null;
		} finally {
			// Runs on both success and error; the input stream itself is closed only on the
			// success path.
			if (urlConnection != null) {
				urlConnection.disconnect();
			}
		}
		return response;

	}
}
