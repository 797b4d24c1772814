/*
 * Request callback that fills the activity's existing fontPreviews with description text and click
 * URLs from the server. It never adds or removes previews: their count stays fixed and the fetched
 * entries are mapped onto them by index. On failure it only logs and reports an analytics event
 * with a reason derived from the code.
 */
package com.zendanex.flipfont.ui.activity;

import com.zendanex.flipfont.net.RequestCallback;
import com.zendanex.flipfont.constant.AnalyticsEvent;
import com.zendanex.flipfont.model.FontPreview;
import com.zendanex.flipfont.model.FontPreviewResponse;
import com.zendanex.flipfont.util.Analytics;
import com.zendanex.flipfont.util.DebugLog;
import com.zendanex.flipfont.util.ResponseParser;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class MainPreviewListCallback implements RequestCallback {
    final MainActivity mainActivity;

    MainPreviewListCallback(MainActivity mainActivity)
    {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void onFailure(String url, int code) {
        DebugLog.error(MainActivity.TAG, url, "下载字体预览列表数据失败，code：", code);
        Map<String, String> map = new HashMap<String, String>();
        switch (code) {
            case -1:
                map.put("reason", "RETURN_NULL");
                break;
            default:
                map.put("reason", "NOT＿KNOW");
                break;
        }
        Analytics.logEventWithParams(AnalyticsEvent.LOAD_FONT_PREVIEW_LIST_FAILED, map);
    }

    @Override
    public final void onStart(String url) {
        DebugLog.debug(MainActivity.TAG, url, "下载字体预览列表数据···");
    }

    @Override
    public final void onSuccess(String url, String response) {
        DebugLog.debug(MainActivity.TAG, url, "下载字体预览列表数据成功");
        List<FontPreviewResponse> list = ResponseParser.parseFontPreviews(response);
        // A null or empty list leaves the previews untouched, skips the adapter refresh and logs
        // no success event.
        if ((list != null) && (list.size() > 0)) {
            // Reuse the fetched texts in turn when there are fewer of them than previews
            for (int i = 0; i < this.mainActivity.fontPreviews.size(); i++) {
                 // With 5 previews and 2 entries, previews 0 to 4 take entries 0, 1, 0, 1, 0; when
                 // there are more entries than previews, the extras go unused.
                 this.mainActivity.fontPreviews.get(i).setDesc(list.get(i % list.size()).getMain_content());
                 this.mainActivity.fontPreviews.get(i).setUrl(list.get(i % list.size()).getClick_track_url());
            }
            this.mainActivity.fontPreviewAdapter.notifyDataSetChanged();
            Analytics.logEvent(AnalyticsEvent.LOAD_FONT_PREVIEW_LIST_SUCCESS);
        }
    }
}
