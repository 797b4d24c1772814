/*
 * Click handler for the change-font dialog. "tv_left" opens the feedback screen and "tv_right"
 * opens Google Play for a fixed package. Any click, including one on another view, then dismisses
 * changeFontDialog.
 */
package com.zendanex.flipfont.ui.activity;

import android.view.View;

import com.zendanex.flipfont.constant.ResourceType;
import com.zendanex.flipfont.util.IntentUtils;
import com.zendanex.flipfont.util.ResUtils;

final class MainDialogClickListener implements View.OnClickListener {
    final MainActivity mainActivity;

    MainDialogClickListener(MainActivity mainActivity)
    {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == ResUtils.getResourceId(this.mainActivity.context, ResourceType.ID, "tv_left")) {
            IntentUtils.openFeedback(this.mainActivity.context);
        }
        // This is checked separately from tv_left, but a view has only one id, so at most one of
        // the two branches runs.
        if (view.getId() == ResUtils.getResourceId(this.mainActivity.context, ResourceType.ID, "tv_right")) {
            IntentUtils.openGooglePlay(this.mainActivity.activity, "com.zendanex365.font");
        }
        this.mainActivity.changeFontDialog.dismiss();
    }
}
