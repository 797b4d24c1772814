package com.zendanex.flipfont.ui.view.colorpicker;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

/**
 * Saturation and value of a ColorPicker's hue: the left half goes from white to the pure hue
 * (saturation 0..1), the right half from the pure hue to black (value 1..0).
 */
public class SVBar extends ColorBar {

    public SVBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    int[] colors() {
        return new int[]{Color.WHITE, picker.getHueColor(), Color.BLACK};
    }

    @Override
    float position() {
        float value = picker.getValue();
        // Inverse of select: value below 1 puts the pointer on the right half, e.g. value 0.4
        // gives 0.8; otherwise saturation 0.6 gives 0.3.
        return value < 1 ? 1 - value / 2 : picker.getSaturation() / 2;
    }

    @Override
    void select(float position) {
        // The middle, 0.5, is the pure hue; e.g. 0.25 gives saturation 0.5 at full value, 0.75
        // full saturation at value 0.5.
        if (position <= 0.5f) {
            picker.setSaturationValue(position * 2, 1);
        } else {
            picker.setSaturationValue(1, 2 - position * 2);
        }
    }
}
