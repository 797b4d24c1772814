package com.zendanex.flipfont.ui.view.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A horizontal bar of a ColorPicker: touching it sets a position from 0 (left) to 1 (right),
 * which the subclass turns into a part of the picker's colour.
 */
abstract class ColorBar extends View {

    /**
     * Set by ColorPicker.addSVBar or addOpacityBar; until then the bar draws nothing and lets
     * touches pass.
     */
    ColorPicker picker;

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Paint pointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    ColorBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The colours the bar shows from left to right. */
    abstract int[] colors();

    /** Where the picker's colour stands on the bar, 0..1. */
    abstract float position();

    /** Sets the picker's colour from a position on the bar, 0..1. */
    abstract void select(float position);

    private float pad() {
        // Half the height is left free at each end so the pointer, of radius 0.8 of that, stays
        // inside the view at 0 and at 1.
        return getHeight() / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (picker == null) {
            return;
        }
        float pad = pad();
        float y = getHeight() / 2f;
        barPaint.setShader(new LinearGradient(pad, 0, getWidth() - pad, 0, colors(), null, Shader.TileMode.CLAMP));
        canvas.drawRect(pad, y - pad / 3, getWidth() - pad, y + pad / 3, barPaint);
        pointerPaint.setColor(picker.getColor());
        // On a bar 200 wide and 40 high pad is 20, so position 0.5 puts the pointer at x 100.
        canvas.drawCircle(pad + position() * (getWidth() - 2 * pad), y, pad * 0.8f, pointerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (picker == null) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            // Keeps a scrolling parent from taking the drag over while the finger moves along the
            // bar.
            getParent().requestDisallowInterceptTouchEvent(true);
            float pad = pad();
            // Math.max(1, ...) keeps a bar no wider than its height from dividing by zero; the
            // clamp makes a finger past either end pick that end.
            float position = (event.getX() - pad) / Math.max(1, getWidth() - 2 * pad);
            select(Math.max(0, Math.min(1, position)));
        }
        // True for every action, so the bar keeps the whole gesture once it is pressed.
        return true;
    }
}
