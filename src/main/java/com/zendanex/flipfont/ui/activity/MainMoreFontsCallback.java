/*
 * Request callback for the more-fonts list. On success it refills the activity's moreFontResponses
 * with the parsed fonts and notifies moreFontAdapter. On failure it logs the code and sends an
 * analytics event whose reason depends on that code.
 */
package com.zendanex.flipfont.ui.activity;

import com.zendanex.flipfont.net.RequestCallback;
import com.zendanex.flipfont.constant.AnalyticsEvent;
import com.zendanex.flipfont.util.Analytics;
import com.zendanex.flipfont.util.DebugLog;
import com.zendanex.flipfont.util.ResponseParser;

import java.util.HashMap;
import java.util.Map;

final class MainMoreFontsCallback implements RequestCallback {
    final MainActivity mainActivity;

    MainMoreFontsCallback(MainActivity mainActivity)
    {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void onFailure(String url, int code) {
        DebugLog.error(MainActivity.TAG, "下载更多字体列表数据失败，code：", code);
        Map<String, String> map = new HashMap<String, String>();
        // Code -1 maps to its own reason; every other code shares the generic one.
        switch (code) {
            case -1:
                map.put("reason", "RETURN_NULL");
                break;
            default:
                map.put("reason", "NOT＿KNOW");
                break;
        }
        Analytics.logEventWithParams(AnalyticsEvent.LOAD_MORE_FONT_LIST_FAILED, map);
    }

    @Override
    public final void onStart(String url) {
        DebugLog.debug(MainActivity.TAG, "下载更多字体列表数据···");
    }

    @Override
    public final void onSuccess(String url, String response) {
        DebugLog.debug(MainActivity.TAG, "下载更多字体列表数据成功");
        // Clearing and refilling keeps the same list object, so every holder of the
        // moreFontResponses reference sees the new entries. The notify call must come after the
        // refill.
        this.mainActivity.moreFontResponses.clear();
        this.mainActivity.moreFontResponses.addAll(ResponseParser.parseMoreFonts(response));
        this.mainActivity.moreFontAdapter.notifyDataSetChanged();
        Analytics.logEvent(AnalyticsEvent.LOAD_MORE_FONT_LIST_SUCCESS);
    }
}
