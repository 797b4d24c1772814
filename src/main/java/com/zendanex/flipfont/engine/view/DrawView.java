/*
 * Hosts animation items on a SurfaceView, keeps them sorted by id, and hands touches to the item
 * under each pointer. The surface callbacks drive the lifecycle: surfaceCreated sets the frame
 * rate and touch table, surfaceChanged rebuilds the off-screen buffer and starts a RenderThread,
 * and surfaceDestroyed or pause set the flag that ends it. The item list and buffer are shared
 * with that thread and guarded by lock, while touch routing runs on the UI thread.
 */
package com.zendanex.flipfont.engine.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.zendanex.flipfont.engine.animation.BaseAnimation;
import com.zendanex.flipfont.engine.animation.PathText;
import com.zendanex.flipfont.engine.animation.TouchAnimation;
import com.zendanex.flipfont.util.BitmapUtils;
import com.zendanex.flipfont.util.DebugLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DrawView extends SurfaceView implements SurfaceHolder.Callback {
    private static final String TAG = DrawView.class.getSimpleName();
    /**
     * Guards items, buffer and bufferCanvas; RenderThread locks the same object while drawing.
     */
    final Object lock;
    SurfaceHolder holder;
    /**
     * Frames per second; RenderThread divides 1000 by it, so 30 gives a 33 ms interval.
     */
    long fps;
    /**
     * Set to end the render loop; surfaceCreated clears it.
     */
    boolean stopped;
    Canvas bufferCanvas;
    /**
     * Off-screen bitmap the size of the surface; frames are drawn here first, then copied to the
     * screen.
     */
    Bitmap buffer;
    /**
     * Kept in ascending id order, which is also draw order: later items paint over earlier ones.
     */
    List<BaseAnimation> items;
    private Thread renderThread;
    /**
     * Item under each pointer, keyed by action index; a null value means that pointer hit nothing.
     */
    private SparseArray<TouchAnimation> touchTargets;

    public DrawView(Context context) {
        super(context);
        this.lock = new Object();
        this.initView();
    }

    public DrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.lock = new Object();
        this.initView();
    }

    public DrawView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.lock = new Object();
        this.initView();
    }

    /**
     * Searches from the end of the list so the top-most item wins, and counts a hit on the item's
     * body or its handle. Items that are not TouchAnimation are skipped; null means nothing was
     * hit.
     */
    private TouchAnimation findItemAt(PointF point) {
        for (int i = this.items.size() - 1; i >= 0; --i) {
            if (this.items.get(i) instanceof TouchAnimation) {
                TouchAnimation item = (TouchAnimation) this.items.get(i);
                if (item.containsPoint(point) || item.containsHandlePoint(point)) {
                    return item;
                }
            }
        }
        return null;

    }

    private void initView() {
        Log.d(TAG, "initView");
        this.holder = this.getHolder();
        this.holder.addCallback(this);
        this.setFocusableInTouchMode(true);
        this.items = new ArrayList();
    }

    /**
     * Returns the item's position after sorting, which need not be the end; items with higher ids
     * shift down one, so indices kept for setItemEnabled must be read again after an add.
     */
    public final int addItem(BaseAnimation item) {
        synchronized (this.lock) {
            this.items.add(item);
            Collections.sort(this.items, new ZOrderComparator());
            return this.items.indexOf(item);
        }
    }

    public final int indexOfText(PathText item) {
        synchronized (this.lock) {
            // Gives -1 when the item is not in the list.
            return this.items.indexOf(item);
        }
    }

    /**
     * Ends the render loop after its current pass; drawing resumes only after surfaceCreated
     * clears the flag and surfaceChanged starts a new thread.
     */
    public final void pause() {
        this.stopped = true;
    }

    /**
     * index is a position in the sorted list, as returned by addItem.
     */
    public final void setItemEnabled(boolean enabled, int index) {
        synchronized (this.lock) {
            this.items.get(index).setEnabled(enabled);
        }
    }

    /**
     * Uses draw rather than drawWithOverlays. Returns null when the bitmap cannot be created.
     */
    public final Bitmap renderToBitmap() {
        // Sized to the view, not to the surface buffer.
        Bitmap output = BitmapUtils.createBlackBitmap(this.getWidth(), this.getHeight());
        if (output != null) {
            Canvas canvas = new Canvas(output);
            synchronized (this.lock) {
                for (BaseAnimation item : this.items) {
                    // Each item returns the canvas to keep drawing on, which replaces the local
                    // one.
                    canvas = item.draw(canvas, System.currentTimeMillis());
                }
            }
        }

        return output;
    }

    public final void removeItem(BaseAnimation item) {
        synchronized (this.lock) {
            // Found by equals; an absent item leaves the list unchanged.
            this.items.remove(item);
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            // A first finger picks its target by hit test and the event goes to that item only.
            case MotionEvent.ACTION_DOWN:
                this.touchTargets.put(event.getActionIndex(), this.findItemAt(new PointF(event.getX(), event.getY())));
                if (this.touchTargets.get(event.getActionIndex()) != null) {
                    this.touchTargets.get(event.getActionIndex()).onTouchEvent(event);
                    break;
                }
                break;
            // The last finger lifting forwards the event to its target, then forgets it.
            case MotionEvent.ACTION_UP:
                if (this.touchTargets.get(event.getActionIndex()) != null) {
                    this.touchTargets.get(event.getActionIndex()).onTouchEvent(event);
                }

                this.touchTargets.remove(event.getActionIndex());
                break;
            // A move goes to the target of its action index and, when that index is not 0, also to
            // the first pointer's target.
            case MotionEvent.ACTION_MOVE:
                if (this.touchTargets.get(event.getActionIndex()) != null) {
                    this.touchTargets.get(event.getActionIndex()).onTouchEvent(event);
                }

                if (event.getActionIndex() != 0 && this.touchTargets.get(0) != null) {
                    this.touchTargets.get(0).onTouchEvent(event);
                }
                break;
            // A further finger records its own target; the event goes first to the first finger's
            // item and then to the new finger's item, so one item under both fingers receives it
            // twice.
            case MotionEvent.ACTION_POINTER_DOWN:
                this.touchTargets.put(event.getActionIndex(), this.findItemAt(new PointF(event.getX(), event.getY())));
                if (this.touchTargets.get(0) != null) {
                    this.touchTargets.get(0).onTouchEvent(event);
                }

                if (this.touchTargets.get(event.getActionIndex()) != null) {
                    this.touchTargets.get(event.getActionIndex()).onTouchEvent(event);
                }
                break;
            // Any finger lifting forgets every target, so the remaining finger's later moves reach
            // no item until a new ACTION_DOWN.
            case MotionEvent.ACTION_POINTER_UP:
                this.touchTargets.remove(event.getActionIndex());
                this.touchTargets.clear();
        }

        // Always true, so the view keeps receiving the rest of each gesture.
        return true;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        DebugLog.debug(TAG, "surfaceChanged,width:", width, " height:", height);
        synchronized (this.lock) {
            // Rebuilt under the lock so it is not swapped while the render thread draws items into
            // it or copies it out.
            this.buffer = BitmapUtils.createBlackBitmap(width, height);
            this.bufferCanvas = new Canvas(this.buffer);
        }

        // One render thread at a time: a size change while it runs keeps it.
        if (this.renderThread == null || !this.renderThread.isAlive()) {
            this.renderThread = new Thread(new RenderThread(this));
            this.renderThread.start();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        DebugLog.debug(TAG, "surfaceCreated");
        // surfaceCreated runs before surfaceChanged, so fps and touchTargets are set before the
        // render thread starts.
        this.fps = 30L;
        this.touchTargets = new SparseArray();
        this.stopped = false;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        DebugLog.debug(TAG, "surfaceDestroyed");
        this.stopped = true;
    }


}
