/*
 * Click handler for the solo preview activity's currentDialog. Only the "tv_right" view opens
 * Google Play at a fixed package and records a CLICK_JUMP_GOOGLE_PLAY event with that package
 * name. Whatever view is clicked, currentDialog is dismissed last, so it must be non-null whenever
 * a click arrives.
 */
package com.zendanex.flipfont.ui.activity;

import android.view.View;

import com.zendanex.flipfont.constant.AnalyticsEvent;
import com.zendanex.flipfont.constant.ResourceType;
import com.zendanex.flipfont.util.Analytics;
import com.zendanex.flipfont.util.IntentUtils;
import com.zendanex.flipfont.util.ResUtils;

import java.util.HashMap;
import java.util.Map;

final class SoloPreviewJumpListener implements View.OnClickListener {
    final SoloFontPreviewActivity soloFontPreviewActivity;

    SoloPreviewJumpListener(SoloFontPreviewActivity soloFontPreviewActivity)
    {
        this.soloFontPreviewActivity = soloFontPreviewActivity;
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == ResUtils.getResourceId(this.soloFontPreviewActivity.context, ResourceType.ID, "tv_right")) {
            IntentUtils.openGooglePlay(this.soloFontPreviewActivity.activity, "home.solo.launcher.free");
            Map<String, String> params = new HashMap<String, String>();
            params.put("package name", "home.solo.launcher.free");
            Analytics.logEventWithParams(AnalyticsEvent.CLICK_JUMP_GOOGLE_PLAY, params);
        }
        this.soloFontPreviewActivity.currentDialog.dismiss();
    }
}
