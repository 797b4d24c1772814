package com.zendanex.flipfont.ui.activity;

import android.view.View;

/**
 * Closes the preview dialog whatever view was clicked.
 */
final class FontPreviewDismissListener implements View.OnClickListener {
    final FontPreviewActivity fontPreviewActivity;

    private FontPreviewDismissListener(FontPreviewActivity fontPreviewActivity)
    {
        this.fontPreviewActivity = fontPreviewActivity;
    }

    /**
     * The byte argument is ignored and only exposes the private constructor within the package.
     */
    FontPreviewDismissListener(FontPreviewActivity fontPreviewActivity, byte marker)
    {
        this(fontPreviewActivity);
    }

    @Override
    public final void onClick(View view) {
        this.fontPreviewActivity.dialog.dismiss();
    }
}
