/*
 * Base class for the app's screens. onCreate runs a fixed sequence of hooks: preInit, initData,
 * layout inflation, findViews, setListeners, then afterInit, so subclasses fill in these steps
 * instead of overriding onCreate. It also provides: a click handler that finishes on any of four
 * back or exit ids; slide animations when a screen starts or finishes; helpers that show, hide or
 * wire click listeners on views and skip null views; and a rapid-click counter that opens a debug
 * dialog.
 */
package com.zendanex.flipfont.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.zendanex.flipfont.constant.ResourceType;
import com.zendanex.flipfont.util.DialogUtils;
import com.zendanex.flipfont.util.ResUtils;

public abstract class BaseActivity extends Activity implements View.OnClickListener {

    // 关闭页面时带上动画
    protected boolean finishWithAnim = true;

    protected Context context;

    /**
     * 页面的根视图
     */
    protected View contentView;


    /**
     * Null views are skipped, so a layout that lacks one of the passed ids does not throw.
     */
    protected final void setOnClickListeners(View... viewArray) {
        for (View view : viewArray) {
            if (view != null) {
                view.setOnClickListener(this);
            }
        }
    }

    protected final void startActivityWithAnim(Context packageContext, Class<?> cls) {
        Intent intent = new Intent();
        intent.setClass(packageContext, cls);
        // The screen is started for a result, so its result comes back to this activity's
        // onActivityResult with request code 1.
        startActivityForResult(intent, 1);
        // Must run right after the start call for the new screen to slide in from the right while
        // this one slides out to the left.
        overridePendingTransition(ResUtils.getResId(BaseActivity.this, ResourceType.ANIM, "from_right_to_current"), ResUtils
                .getResId(BaseActivity.this, ResourceType.ANIM, "from_current_to_left"));
    }

    protected static void showViews(View... views) {
        for (View view : views) {
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    protected static void hideViews(View... views) {
        for (View view : views) {
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
    }

    private long lastClickTime;
    private int rapidClickCount;

    /**
     * Counts clicks that arrive within 500 ms of the previous one. A longer gap resets the count
     * to 0, and lastClickTime starts at 0, so the first click always resets. Example: 12 clicks
     * 300 ms apart give counts 0 to 11, so the 12th click passes 10 and opens the dialog, and
     * every fast click after it opens it again.
     */
    protected final void handleRapidClick(Context clickContext,
                                          View.OnClickListener listener) {
        if (System.currentTimeMillis() - lastClickTime > 500) {
            rapidClickCount = 0;
        } else {
            rapidClickCount++;
            if (rapidClickCount > 10) {
                DialogUtils.showDebugDialog(clickContext, listener, null);
            }
        }

        // Updated on every call, so the gap is measured between consecutive clicks, not from the
        // start of the burst.
        lastClickTime = System.currentTimeMillis();
    }

    protected abstract int getLayoutId();

    protected abstract void preInit();

    protected abstract void findViews();

    protected abstract void initData();

    protected abstract void setListeners();

    protected abstract void afterInit();

    @Override
    public void finish() {
        super.finish();
        // Plays the reverse slide; a subclass clears finishWithAnim to close without it.
        if (finishWithAnim) {
            overridePendingTransition(ResUtils.getResId(BaseActivity.this, ResourceType.ANIM, "from_left_to_current"), ResUtils
                    .getResId(BaseActivity.this, ResourceType.ANIM, "from_current_to_right"));
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ResUtils.getIdentifier(BaseActivity.this, "id", "tv_back")
                || v.getId() == ResUtils.getIdentifier(BaseActivity.this, "id", "iv_back")
                || v.getId() == ResUtils.getIdentifier(BaseActivity.this, "id", "bt_back")
                || v.getId() == ResUtils.getIdentifier(BaseActivity.this, "id", "iv_exit")) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        preInit();
        // context is set only after preInit, so preInit must not use this field; getLayoutId and
        // the later hooks can.
        context = this;
        initData();
        final int layoutId = getLayoutId();
        // A layout id of 0 means no layout is inflated, and contentView stays null.
        if (layoutId != 0) {
            contentView = LayoutInflater.from(this).inflate(layoutId, null);
            setContentView(contentView);
        }

        // Runs after setContentView, so findViewById can find the inflated views here and in the
        // hooks that follow.
        findViews();
        setListeners();
        afterInit();
    }
}
