/*
 * Registers the device with Google Cloud Messaging on a background thread. It then posts the
 * returned registration id and the device language to the server, and stores the id in shared
 * preferences under gcm_reg_id. Start it with execute(): doInBackground does all the work and
 * returns null, so onPostExecute gets no result. If registration throws an IOException, the
 * failure is only logged, and nothing is sent or saved.
 */
package com.zendanex.flipfont.net;

import android.content.Context;
import android.os.AsyncTask;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.zendanex.flipfont.util.DebugLog;
import com.zendanex.flipfont.util.NetworkUtil;
import com.zendanex.flipfont.util.PrefsUtil;
import com.zendanex.flipfont.util.StringUtils;
import com.zendanex.flipfont.constant.HttpMethod;
import com.zendanex.flipfont.model.GCMRegIdRequest;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class GcmRegisterTask extends AsyncTask<Void, Void, Void> {
	private static final String logTag = GcmRegisterTask.class.getSimpleName();
	private String senderId;
	private Context context;
	public GcmRegisterTask(Context context, String senderId) {
		this.context = context;
		this.senderId = senderId;
	}

	@Override
	protected Void doInBackground(Void... params) {
		return registerGcm();
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		DebugLog.debug(logTag, "start register gcm, senderId is : ", senderId);
	}

	/**
	 * 注册GCM
	 */
	private Void registerGcm() {
		try {
			// This is a blocking network call, which is why it runs in doInBackground; an
			// IOException here skips both the upload and the save below.
			String regId = GoogleCloudMessaging.getInstance(context).register(senderId);

			GCMRegIdRequest request = new GCMRegIdRequest(regId, NetworkUtil.getLanguage(context));
			// The POST below starts with a null callback, so its reply and any failure go
			// unreported, and the id is saved whether or not the upload succeeds.
			String params = StringUtils.buildParam("param=", request);
			/** send register id to server */
			new HttpRequestTask(null, HttpMethod.POST, HttpRequestTask.SERVER + "/port/app_push/register.php", params).execute();

			/** save reg id */
			DebugLog.debug(logTag, "send to server GCM regId:", regId, " & language is: ", NetworkUtil.getLanguage(context));
			// savePreferences stores String values with putString, so the id becomes a string
			// preference.
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("gcm_reg_id", regId);
			PrefsUtil.savePreferences(context, map);
			DebugLog.debug(logTag, "save GCM regId:", regId, " & language is: ", NetworkUtil.getLanguage(context));
		} catch (IOException e) {
			DebugLog.debug(logTag, "failed to register gcm, senderId is : ", senderId);
			e.printStackTrace();
		}
		return null;
	}
}
