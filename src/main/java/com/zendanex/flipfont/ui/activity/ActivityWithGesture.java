/*
 * Closes the screen when the user flings right across a view that the subclass supplies. afterInit
 * attaches a GestureDetector to that view, and onTouch passes every touch event to it. onFling
 * finishes the activity when the rightward travel is larger than the vertical travel and also
 * larger than 150 dp. A subclass that overrides afterInit must call super so the detector gets
 * attached.
 */
package com.zendanex.flipfont.ui.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.zendanex.flipfont.util.DebugLog;
import com.zendanex.flipfont.util.DensityUtils;

public abstract class ActivityWithGesture extends BaseActivity implements View.OnTouchListener,
        GestureDetector.OnGestureListener {

    private static final String TAG = ActivityWithGesture.class.getSimpleName();

    protected abstract View getGestureView();

    private GestureDetector mGestureDetector;

    private View mToListenView;

    @Override
    protected void afterInit() {
        mGestureDetector = new GestureDetector(this, this);
        mToListenView = getGestureView();
        mToListenView.setOnTouchListener(this);
        // Marks the view long-clickable, so it handles touches even when it has no click listener
        // of its own.
        mToListenView.setLongClickable(true);

        DebugLog.debug(TAG, "add GestureDetector");
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // onTouch returns the detector's result, so returning true on ACTION_DOWN lets the view
        // receive the rest of the gesture; without it onFling would never fire.
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // 手势向右滑动，且该手势不是上下滑动引起的
        if (e2.getX() - e1.getX() > Math.abs(e2.getY() - e1.getY())) {
            // The threshold is in dp, so the same physical swipe length is needed on every screen
            // density.
            if (e2.getX() - e1.getX() > DensityUtils.dpToPx(getResources(), 150)) {
                finish();
                return true;
            }
        }

        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean result = mGestureDetector.onTouchEvent(event);
        DebugLog.debug(TAG, "onTouch : ", result);
        return result;
    }
}
