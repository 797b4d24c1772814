/*
 * Click handler for the font preview activity's dialog. Only a click on the view with id
 * "tv_right" opens Google Play at a fixed package and logs a CLICK_JUMP_GOOGLE_PLAY event. Every
 * click, on that view or any other, then dismisses the dialog.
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

final class FontPreviewGooglePlayListener implements View.OnClickListener {
    final FontPreviewActivity fontPreviewActivity;

    FontPreviewGooglePlayListener(FontPreviewActivity fontPreviewActivity)
    {
        this.fontPreviewActivity = fontPreviewActivity;
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == ResUtils.getResourceId(this.fontPreviewActivity.context, ResourceType.ID, "tv_right"))	{
            IntentUtils.openGooglePlay(this.fontPreviewActivity.activity, "com.qisiemoji.inputmethod");
            Map<String, String> params = new HashMap<String, String>();
            // The solo preview listeners log the same event name, so this package parameter is
            // what tells the two dialogs apart in analytics.
            params.put("package name", "com.qisiemoji.inputmethod");
            Analytics.logEventWithParams(AnalyticsEvent.CLICK_JUMP_GOOGLE_PLAY, params);
        }
        this.fontPreviewActivity.dialog.dismiss();
    }
}
