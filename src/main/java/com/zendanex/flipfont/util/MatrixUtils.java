/*
 * Builds Matrix transforms that scale a source (a bitmap, a vector Frame, or laid-out text) and
 * then shift it inside a target area. The three public methods only measure their source and pass
 * the sizes to computeMatrix. computeMatrix applies the ScaleType first and the Alignment
 * translation second. Because postTranslate comes after postScale, the offsets are in target
 * pixels and are not themselves scaled.
 */
package com.zendanex.flipfont.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.zendanex.flipfont.svg.Frame;

public final class MatrixUtils {

    /**
     * sw/sh is the source size, dw/dh the drawn size used for both scaling and alignment, and
     * tw/th the target size. Example: a 100x50 source with dw=dh=200 under CENTER_INSIDE scales by
     * min(2, 4) = 2. With tw=th=300 and CENTER, it is then shifted by (50, 50).
     */
    private static final Matrix computeMatrix(float sw, float sh, float dw, float dh, float tw, float th, ScaleType scaleType, Alignment alignment) {
        Matrix matrix = new Matrix();
        float sx = 1.0f;
        float sy = 1.0f;
        switch (scaleType) {
            case FIT_XY:
                sx = dw / sw;
                sy = dh / sh;
                break;
            case CENTER_INSIDE:
                sx = sy = Math.min(dw / sw, dh / sh);
                break;
            case CENTER_CROP:
                sx = sy = Math.max(dw / sw, dh / sh);
                break;
            case ORIGIN:
            default:
                break;
        }
        matrix.postScale(sx,sy);
        float tx = 0;
        float ty = 0;
        switch (alignment) {
            case CENTER:
                tx = (tw - dw) / 2;
                ty = (th - dh) / 2;
                break;
            // These two center horizontally but place the content a third or a sixth of the free
            // vertical space down from the top. For example, th 300 and dh 200 gives ty 33.3 or
            // 16.7.
            case CENTER_TOP_3:
                tx = (tw - dw) / 2;
                ty = (th - dh) / 3;
                break;
            case CENTER_TOP_6:
                tx = (tw - dw) / 2;
                ty = (th - dh) / 6;
                break;
            case DEFAULT:
            default:
                break;
        }
        matrix.postTranslate(tx,ty);
        return matrix;
    }

    public static final Matrix bitmapMatrix(Bitmap bm, float dw, float dh, float tw, float th, ScaleType scaleType, Alignment alignment) {
        int sw = bm.getWidth();
        int sh = bm.getHeight();
        return computeMatrix( sw,sh,dw,dh,tw,th,scaleType,alignment );
    }

    public static final Matrix frameMatrix(Frame frame, float dw, float dh, float tw, float th, ScaleType scaleType, Alignment alignment) {
        float sw = frame.getBounds().width();
        float sh = frame.getBounds().height();
        return computeMatrix(sw, sh, dw, dh, tw, th, scaleType, alignment);
    }

    public static final Matrix textMatrix(String text, TextPaint textPaint, int maxWidth, float tw, float th, ScaleType scaleType, Alignment alignment) {
        // Text is laid out centered and wrapped to maxWidth. The source and drawn sizes both come
        // from that layout, so FIT_XY, CENTER_INSIDE and CENTER_CROP all give a scale of 1, and
        // only the alignment moves the text.
        StaticLayout staticLayout = new StaticLayout(text, textPaint, maxWidth, Layout.Alignment.ALIGN_CENTER, 1.0f, 0, true);
        float sw = staticLayout.getWidth();
        float sh = staticLayout.getHeight();
        float dw = staticLayout.getWidth();
        float dh = staticLayout.getHeight();
        return computeMatrix( sw,sh,dw,dh,tw,th,scaleType,alignment );
    }
}
