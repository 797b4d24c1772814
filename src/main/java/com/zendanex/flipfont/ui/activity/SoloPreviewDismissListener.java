package com.zendanex.flipfont.ui.activity;

import android.view.View;

/**
 * Closes the solo preview's current dialog on any click.
 */
final class SoloPreviewDismissListener implements View.OnClickListener {
    final SoloFontPreviewActivity soloFontPreviewActivity;

    private SoloPreviewDismissListener(SoloFontPreviewActivity soloFontPreviewActivity)
    {
        this.soloFontPreviewActivity = soloFontPreviewActivity;
    }

    /**
     * The byte argument is unused; it only opens the private constructor to the package.
     */
    SoloPreviewDismissListener(SoloFontPreviewActivity soloFontPreviewActivity, byte marker)
    {
        this(soloFontPreviewActivity);
    }

    @Override
    public final void onClick(View view) {
        this.soloFontPreviewActivity.currentDialog.dismiss();
    }
}
