package com.zendanex.flipfont.ui.view.colorpicker;

/**
 * Told each time the user picks a colour on the wheel or on one of its bars.
 */
public interface OnColorChangedListener {

    /**
     * The colour is ARGB with the bar's alpha; ColorPicker.setColor does not call this.
     */
    void onColorChanged(int color);
}
