/*
 * Click handler for the solo preview activity's currentDialog. A click on "tv_right" opens Google
 * Play at a fixed package and logs CLICK_JUMP_GOOGLE_PLAY with that package under the key "package
 * name". Any click then dismisses the dialog, and it shares its event name with the main preview
 * dialog's listener.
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

final class SoloPreviewGooglePlayListener implements View.OnClickListener {
    final SoloFontPreviewActivity soloFontPreviewActivity;

    SoloPreviewGooglePlayListener(SoloFontPreviewActivity soloFontPreviewActivity)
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
