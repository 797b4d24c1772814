/*
 * Maps a ColorPicker's alpha 0..255 onto the bar's positions 0..1, and draws the picker's opaque
 * colour fading out to the left.
 */
package com.zendanex.flipfont.ui.view.colorpicker;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Opacity of a ColorPicker's colour, from transparent (left) to opaque (right).
 */
public class OpacityBar extends ColorBar {

    public OpacityBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    int[] colors() {
        int color = picker.getOpaqueColor();
        // Clearing the alpha byte makes the left end fully transparent.
        return new int[]{color & 0x00FFFFFF, color};
    }

    @Override
    float position() {
        return picker.getAlphaValue() / 255f;
    }

    @Override
    void select(float position) {
        // Position 0.5 gives round(127.5) = 128.
        picker.setAlphaValue(Math.round(position * 255));
    }
}
