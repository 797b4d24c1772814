package com.zendanex.flipfont.ui.activity;

import android.view.View;

import com.zendanex.flipfont.constant.ResourceType;
import com.zendanex.flipfont.util.AppStateUtils;
import com.zendanex.flipfont.util.ResUtils;

/**
 * Rating dialog handler: only "tv_right" starts the rating flow.
 */
final class SoloPreviewRateListener implements View.OnClickListener {
    final SoloFontPreviewActivity soloFontPreviewActivity;

    private SoloPreviewRateListener(SoloFontPreviewActivity soloFontPreviewActivity)
    {
        this.soloFontPreviewActivity = soloFontPreviewActivity;
    }

    SoloPreviewRateListener(SoloFontPreviewActivity soloFontPreviewActivity, byte marker)
    {
        this(soloFontPreviewActivity);
    }

    @Override
    public final void onClick(View view) {
        // The id is resolved by name at runtime, so the layout must keep a view named "tv_right".
        if (view.getId() == ResUtils.getResourceId(this.soloFontPreviewActivity.context, ResourceType.ID, "tv_right")) {
            AppStateUtils.rateApp(this.soloFontPreviewActivity.context);
        }
        // The dialog closes on every click, whether or not the user chose to rate.
        this.soloFontPreviewActivity.currentDialog.dismiss();
    }
}
