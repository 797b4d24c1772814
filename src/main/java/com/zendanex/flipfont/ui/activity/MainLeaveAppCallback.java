/*
 * Drives the content shown on leaving the app, acting as the request callback for the leave data
 * and as the image listener for its picture. A successful response is parsed into leaveResponse.
 * When both its ad image URL and its download URL are non-empty, the image is loaded into
 * leaveImage with this object as listener, and a completed load calls MainActivity.exitApp. A
 * missing field, a failed request, or a failed or cancelled image load each falls back to loading
 * exitInterstitialAd.
 */
package com.zendanex.flipfont.ui.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.zendanex.flipfont.net.RequestCallback;
import com.zendanex.flipfont.constant.AnalyticsEvent;
import com.zendanex.flipfont.util.Analytics;
import com.zendanex.flipfont.util.BitmapUtils;
import com.zendanex.flipfont.util.DebugLog;
import com.zendanex.flipfont.util.NetworkUtil;
import com.zendanex.flipfont.util.ResponseParser;
import com.zendanex.flipfont.util.StringUtils;

final class MainLeaveAppCallback implements ImageLoadingListener, RequestCallback {
    final MainActivity mainActivity;

    MainLeaveAppCallback(MainActivity mainActivity)
    {
        this.mainActivity = mainActivity;
    }

    /**
     * Skipped when offline or when the activity has no exit interstitial ad, so in those cases
     * nothing is loaded.
     */
    private void loadExitInterstitial() {
        if ((NetworkUtil.isNetworkAvailable(this.mainActivity.context)) && (this.mainActivity.exitInterstitialAd != null)) {
            this.mainActivity.exitInterstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }

    @Override
    public final void onLoadingStarted(String imageUri, View view) {
        DebugLog.debug(MainActivity.TAG, "下载退出app时的图片：", "开始");
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        DebugLog.debug(MainActivity.TAG, "下载退出app时的图片：", "完成");
        // Only a completed image load reaches this call; none of the interstitial fallback paths
        // do.
        MainActivity.exitApp(this.mainActivity);
    }

    @Override
    public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        DebugLog.debug(MainActivity.TAG, "下载退出app时的图片：", "失败");
        loadExitInterstitial();
    }

    @Override
    public final void onLoadingCancelled(String imageUri, View view) {
        loadExitInterstitial();
    }

    @Override
    public final void onFailure(String url, int code) {
        DebugLog.debug(MainActivity.TAG, "下载更多字体列表数据:", "失败");
        loadExitInterstitial();
        Analytics.logEvent(AnalyticsEvent.LOAD_LEAVE_APP_CONTENT_FAILED);
    }

    @Override
    public final void onStart(String url) {
        DebugLog.debug(MainActivity.TAG, "下载退出app时的数据：", "开始");
    }

    @Override
    public final void onSuccess(String url, String response) {
        DebugLog.debug(MainActivity.TAG, "下载更多字体列表数据:", "成功");
        this.mainActivity.leaveResponse = ResponseParser.parseLeaveResponse(response);
        // A null response or either URL empty sends control to the else branch, so an image is
        // never requested for a response that lacks its download target.
        if ((this.mainActivity.leaveResponse != null) && (!StringUtils.isEmpty(this.mainActivity.leaveResponse.getAdDownLoadUrl())) && (!StringUtils.isEmpty(this.mainActivity.leaveResponse.getAdUrl()))) {
            ImageLoader imageLoader = ImageLoader.getInstance();
            // The singleton is initialized on first use because displayImage needs a configured
            // loader. getInstance returns that same object, so the reference taken just above
            // stays valid.
            if (!imageLoader.isInited()) {
                BitmapUtils.initImageLoader(this.mainActivity.context);
            }
            imageLoader.displayImage(this.mainActivity.leaveResponse.getAdUrl(), this.mainActivity.leaveImage, this);
        } else {
            loadExitInterstitial();
        }
        // This is logged whenever parsing was reached, including when the response was unusable
        // and the interstitial fallback ran.
        Analytics.logEvent(AnalyticsEvent.LOAD_LEAVE_APP_CONTENT_SUCCESS);
    }
}
