/*
 * Click handler that dismisses the solo preview activity's currentDialog for any clicked view.
 */
package com.zendanex.flipfont.ui.activity;

import android.view.View;

final class SoloPreviewDismissListener implements View.OnClickListener {
    final SoloFontPreviewActivity soloFontPreviewActivity;

    SoloPreviewDismissListener(SoloFontPreviewActivity soloFontPreviewActivity)
    {
        this.soloFontPreviewActivity = soloFontPreviewActivity;
    }

    @Override
    public final void onClick(View view) {
        this.soloFontPreviewActivity.currentDialog.dismiss();
    }
}
