package com.zendanex.flipfont.ui.activity;

import android.view.View;

import com.zendanex.flipfont.constant.ResourceType;
import com.zendanex.flipfont.util.AppStateUtils;
import com.zendanex.flipfont.util.ResUtils;

/**
 * Run-Solo dialog handler: only "tv_right" starts the launcher app.
 */
final class SoloPreviewRateListener implements View.OnClickListener {
    final SoloFontPreviewActivity soloFontPreviewActivity;

    SoloPreviewRateListener(SoloFontPreviewActivity soloFontPreviewActivity)
    {
        this.soloFontPreviewActivity = soloFontPreviewActivity;
    }

    @Override
    public final void onClick(View view) {
        // The id is resolved by name at runtime, so the layout must keep a view named "tv_right".
        if (view.getId() == ResUtils.getResourceId(this.soloFontPreviewActivity.context, ResourceType.ID, "tv_right")) {
            AppStateUtils.startLauncher(this.soloFontPreviewActivity.context);
        }
        // The dialog closes on every click, whether or not the user chose to start it.
        this.soloFontPreviewActivity.currentDialog.dismiss();
    }
}
