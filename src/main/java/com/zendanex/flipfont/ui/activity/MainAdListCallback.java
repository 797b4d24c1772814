/*
 * Request callback for the ad list shown among the font previews. On success it stores the parsed
 * ads in adResponses and builds a new FontPreviewAdapter from the existing fontPreviews plus those
 * ads. It then sets a new FontPagerAdapter on viewPager that pairs the new adapter with
 * moreFontAdapter. On failure it only logs and reports an analytics event, so the pager keeps
 * whatever adapter it already had.
 */
package com.zendanex.flipfont.ui.activity;

import com.zendanex.flipfont.adapter.FontPagerAdapter;
import com.zendanex.flipfont.adapter.FontPreviewAdapter;
import com.zendanex.flipfont.net.RequestCallback;
import com.zendanex.flipfont.constant.AnalyticsEvent;
import com.zendanex.flipfont.util.Analytics;
import com.zendanex.flipfont.util.DebugLog;
import com.zendanex.flipfont.util.ResponseParser;

import java.util.HashMap;
import java.util.Map;

final class MainAdListCallback implements RequestCallback {
    final MainActivity mainActivity;

    MainAdListCallback(MainActivity mainActivity)
    {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void onFailure(String url, int code) {
        DebugLog.error(MainActivity.TAG, "下载字体预览中广告列表数据失败，code：", code);
        Map<String, String> map = new HashMap<String, String>();
        // Only code -1 gets its own reason; any other code, for example 404, is reported under the
        // generic reason.
        switch (code) {
            case -1:
                map.put("reason", "RETURN_NULL");
                break;
            default:
                map.put("reason", "NOT＿KNOW");
                break;
        }
        Analytics.logEventWithParams(AnalyticsEvent.LOAD_FONT_PREVIEW_AD_LIST_FAILED, map);
    }

    @Override
    public final void onStart(String url) {
        DebugLog.debug(MainActivity.TAG, "下载字体预览列表广告数据···");
    }

    @Override
    public final void onSuccess(String url, String response) {
        DebugLog.debug(MainActivity.TAG, "下载字体预览列表广告数据成功");
        this.mainActivity.adResponses = ResponseParser.parseFontPreviewAds(response);
        // Replaces the activity's adapter reference, so later notifyDataSetChanged calls made
        // through mainActivity.fontPreviewAdapter reach this new instance, not the one previously
        // shown in the pager.
        this.mainActivity.fontPreviewAdapter = new FontPreviewAdapter(this.mainActivity.activity, this.mainActivity.context);
        this.mainActivity.fontPreviewAdapter.setFontPreviewsWithAds(this.mainActivity.fontPreviews, this.mainActivity.adResponses);
        this.mainActivity.viewPager.setAdapter(new FontPagerAdapter(this.mainActivity.context, this.mainActivity.viewPager, this.mainActivity.fontPreviewAdapter, this.mainActivity.moreFontAdapter));
        Analytics.logEvent(AnalyticsEvent.LOAD_FONT_PREVIEW_AD_LIST_SUCCESS);
    }
}
