/*
 * Click handler that closes the font preview activity's dialog on any click, whichever view was
 * tapped.
 */
package com.zendanex.flipfont.ui.activity;

import android.view.View;

final class FontPreviewDismissListener implements View.OnClickListener {
    final FontPreviewActivity fontPreviewActivity;

    FontPreviewDismissListener(FontPreviewActivity fontPreviewActivity)
    {
        this.fontPreviewActivity = fontPreviewActivity;
    }

    @Override
    public final void onClick(View view) {
        this.fontPreviewActivity.dialog.dismiss();
    }
}
