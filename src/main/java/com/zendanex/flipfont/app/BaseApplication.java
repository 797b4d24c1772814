/*
 * Runs once at process start and prepares shared services before any screen opens. It initializes
 * analytics with two manifest meta-data keys, sets up the image loader, and stores the Google
 * services result in GlobalFlags.enabled. It then loads config, saves the version code and a
 * launch counter, and logs the network and root state.
 */
package com.zendanex.flipfont.app;

import android.app.Application;
import android.content.Context;

import com.zendanex.flipfont.global.GlobalFlags;
import com.zendanex.flipfont.constant.AnalyticsEvent;
import com.zendanex.flipfont.util.Analytics;
import com.zendanex.flipfont.util.AppInfo;
import com.zendanex.flipfont.util.BitmapUtils;
import com.zendanex.flipfont.util.NetworkUtil;
import com.zendanex.flipfont.util.Config;
import com.zendanex.flipfont.util.GoogleServicesChecker;
import com.zendanex.flipfont.util.PrefsUtil;
import com.zendanex.flipfont.util.RootDetector;
import com.zendanex.flipfont.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 主app,初始化统计(Flurry, google analytics)
 */
public class BaseApplication extends Application {

	private Context context;

	@Override
	public void onCreate() {
		super.onCreate();
		// The application context is kept rather than this, so anything handed this field lives as
		// long as the process.
		context = getApplicationContext();

		Analytics.init(context, StringUtils.getMetaData(context, "FLURRY_API_KEY"), StringUtils.getMetaData(context, "GA_TRACK_ID"));

		BitmapUtils.initImageLoader(this);

		GlobalFlags.enabled = GoogleServicesChecker.isGoogleServiceAvailable(context); // 判断是否有可用的google服务

		// Config.ensureRegistration runs after the Google services check, so any config code
		// reading the flag gets the real value.
		Config.ensureRegistration(context);// 获取配置文件

		// 保存
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("app_version", AppInfo.getVersionCode(context));
		// The counter is the stored value plus one, so a stored 4 is saved as 5, together with
		// app_version in one call.
		map.put("launch_time", PrefsUtil.getIntPreference(context, "launch_time") + 1);
		PrefsUtil.savePreferences(context, map);

		Map<String, String> netStatusParams = new HashMap<String, String>();
		// Connectivity is sent as the text "true" or "false" because the event parameters are
		// string-to-string.
		netStatusParams.put("net status", String.valueOf(NetworkUtil.isNetworkConnected(context)));
		Analytics.logEventWithParams(AnalyticsEvent.NET_STATUS_WHEN_START_APP, netStatusParams);

		Map<String, String> rootStateParams = new HashMap<String, String>();
		rootStateParams.put("root_state : ", String.valueOf(RootDetector.isRooted()));
		Analytics.logEventWithParams(AnalyticsEvent.ROOT_STATE, rootStateParams);
	}
}
