/*
 * Runs the frame loop for a DrawView until its stopped flag is set. A pass that comes more than
 * one frame interval after the last frame clears the shared buffer to black, lets every item draw
 * itself with overlays into it, copies it onto the locked surface canvas and posts it; every pass
 * then sleeps one interval.
 */
package com.zendanex.flipfont.engine.view;

import android.graphics.Canvas;
import android.graphics.Color;

import com.zendanex.flipfont.engine.animation.BaseAnimation;

final class RenderThread implements Runnable {
    final DrawView view;
    /**
     * Zero at first, so the first pass draws at once.
     */
    private long lastFrameTime;

    RenderThread(DrawView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        while (!this.view.stopped) {
            if (System.currentTimeMillis() - this.lastFrameTime > 1000L / this.view.fps) {
                Canvas canvas = this.view.holder.lockCanvas();
                // lockCanvas gives null when the surface is not available, and that pass draws
                // nothing.
                if (canvas != null) {
                    this.view.bufferCanvas.drawColor(Color.BLACK);
                    synchronized (this.view.lock) {
                        for (BaseAnimation item : this.view.items) {
                            this.view.bufferCanvas = item.drawWithOverlays(this.view.bufferCanvas, System.currentTimeMillis());
                        }
                    }
                    synchronized (this.view.lock) {
                        canvas.drawBitmap(this.view.buffer, 0.0F, 0.0F, null);
                    }
                    this.view.holder.unlockCanvasAndPost(canvas);
                    this.lastFrameTime = System.currentTimeMillis();
                }
            }

            try {
                Thread.sleep(1000L / this.view.fps);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

    }
}
