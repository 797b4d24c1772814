/*
 * Shows the law text in a dialog styled "CustomDialog" that a touch outside it does not close.
 * BaseDialog.onCreate inflates "dialog_law", then calls initView and then initData. Because of
 * that order, initData overwrites the "tit_review" title that initView sets with "tit_law".
 */
package com.zendanex.flipfont.ui.dialog;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.zendanex.flipfont.constant.ResourceType;
import com.zendanex.flipfont.util.ResUtils;

/**
 * Dialog showing the law text.
 * 
 */
public final class LawDialog extends BaseDialog {

    /**
     * Kept here because the base class's context field is private. It is assigned after super
     * returns, which works because the resource lookups below run only from onCreate.
     */
    private Context context;
    private TextView titleView;
    private TextView contentView;
    private TextView buttonView;

    /**
     * Construct a new dialog
     * 
     * @param context context
     */
    public LawDialog(Context context) {
        super(context, ResUtils.getResourceId(context, ResourceType.STYLE, "CustomDialog"));
        setCanceledOnTouchOutside(false);
        this.context = context;
    }

    @Override
    protected final int getLayoutId() {
        return ResUtils.getResourceId(context, ResourceType.LAYOUT, "dialog_law");
    }

    @Override
    protected final void initView() {
        ((TextView) findViewById(ResUtils.getResourceId(context, ResourceType.ID, "tv_title")))
                .setText(ResUtils.getResourceId(context, ResourceType.STRING, "tit_review"));
    }

    @Override
    protected final void initData() {
        titleView = (TextView) this.findViewById(ResUtils.getResourceId(context, ResourceType.ID, "tv_title"));
        contentView = (TextView) this.findViewById(ResUtils.getResourceId(context, ResourceType.ID, "tv_content"));
        buttonView = (TextView) this.findViewById(ResUtils.getResourceId(context, ResourceType.ID, "tv_button"));
        titleView.setText(ResUtils.getResourceId(context, ResourceType.STRING, "tit_law"));
        contentView.setText(ResUtils.getResourceId(context, ResourceType.STRING, "law_help"));
        // Lets long law text scroll inside the TextView instead of being cut off.
        contentView.setMovementMethod(ScrollingMovementMethod.getInstance());
        buttonView.setText(ResUtils.getResourceId(context, ResourceType.STRING, "tit_law"));
        // Only the button gets this dialog as its click listener.
        setClickListeners(buttonView);
    }

    @Override
    public final void onClick(View v) {
        // The button closes the dialog. Any other id goes to the base handler, which closes the
        // dialog only for its cancel ids.
        if (v.getId() == ResUtils.getResourceId(context, ResourceType.ID, "tv_button")) {
            this.dismiss();
        } else {
            super.onClick(v);
        }
    }
}
