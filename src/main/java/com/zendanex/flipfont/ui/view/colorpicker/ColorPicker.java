package com.zendanex.flipfont.ui.view.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A hue wheel: touching the ring picks the hue at that angle (0 degrees at the right, growing
 * clockwise). Saturation and value come from the SVBar, alpha from the OpacityBar. The centre
 * shows the kept colour on its left half and the current colour on its right half.
 */
public class ColorPicker extends View {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final RectF centreRect = new RectF();

    private float hue;

    private float saturation = 1;

    private float value = 1;

    private int alpha = 0xFF;

    private int oldColor = Color.BLACK;

    private SVBar svBar;

    private OpacityBar opacityBar;

    private OnColorChangedListener listener;

    public ColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        int[] colors = new int[7];
        for (int i = 0; i < colors.length; i++) {
            // Seven stops 60 degrees apart, red through to red again, so the ring has no seam
            // where it closes.
            colors[i] = Color.HSVToColor(new float[]{60 * i, 1, 1});
        }
        // Centred on 0,0 because onDraw moves the origin to the view's centre; the sweep starts at
        // the right and turns clockwise, as the hue does in onTouchEvent.
        ringPaint.setShader(new SweepGradient(0, 0, colors, null));
        ringPaint.setStyle(Paint.Style.STROKE);
    }

    public void addSVBar(SVBar bar) {
        svBar = bar;
        // The bar reads and changes the colour through this picker; a second call replaces the bar
        // kept before.
        bar.picker = this;
        bar.invalidate();
    }

    public void addOpacityBar(OpacityBar bar) {
        opacityBar = bar;
        bar.picker = this;
        bar.invalidate();
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the given colour on the wheel and the bars, without telling the listener.
     */
    public void setColor(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        // Kept as hue, saturation and value rather than one int, so a bar taking saturation or
        // value to 0 and back does not lose the hue.
        hue = hsv[0];
        saturation = hsv[1];
        value = hsv[2];
        alpha = Color.alpha(color);
        refresh();
    }

    /**
     * Keeps the current colour as the old one, shown on the left half of the centre.
     */
    public void keepCurrentColorAsOld() {
        oldColor = getColor();
        invalidate();
    }

    int getColor() {
        // Carries the alpha of the OpacityBar; getOpaqueColor leaves it out.
        return Color.HSVToColor(alpha, new float[]{hue, saturation, value});
    }

    /** The fully saturated, fully bright colour of the current hue. */
    int getHueColor() {
        return Color.HSVToColor(new float[]{hue, 1, 1});
    }

    /** The current colour, opaque. */
    int getOpaqueColor() {
        return Color.HSVToColor(new float[]{hue, saturation, value});
    }

    float getSaturation() {
        return saturation;
    }

    float getValue() {
        return value;
    }

    int getAlphaValue() {
        return alpha;
    }

    void setSaturationValue(float saturation, float value) {
        this.saturation = saturation;
        this.value = value;
        changed();
    }

    void setAlphaValue(int alpha) {
        this.alpha = alpha;
        changed();
    }

    private void changed() {
        // Redraws before the listener runs; setColor calls refresh alone, so a colour set in code
        // is never reported back.
        refresh();
        if (listener != null) {
            listener.onColorChanged(getColor());
        }
    }

    private void refresh() {
        invalidate();
        if (svBar != null) {
            svBar.invalidate();
        }
        if (opacityBar != null) {
            opacityBar.invalidate();
        }
    }

    private float radius() {
        return Math.min(getWidth(), getHeight()) / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = radius();
        // The ring is a fifth of the radius wide and drawn on a circle of r - ring / 2, so its
        // outer edge meets the view's edge; e.g. a 300 by 200 view gives r 100, ring 20, circle
        // 90.
        float ring = r / 5;
        canvas.save();
        canvas.translate(getWidth() / 2f, getHeight() / 2f);
        ringPaint.setStrokeWidth(ring);
        canvas.drawCircle(0, 0, r - ring / 2, ringPaint);

        double angle = Math.toRadians(hue);
        fillPaint.setColor(getHueColor());
        // The marker sits on the middle of the ring at the hue's angle, the same angle a touch
        // there gives.
        canvas.drawCircle((float) Math.cos(angle) * (r - ring / 2), (float) Math.sin(angle) * (r - ring / 2),
                ring * 0.7f, fillPaint);

        // The centre disc has half the radius; drawArc goes clockwise from the right, so 90..270
        // is the left half and 270..90 the right half.
        float centre = r / 2;
        centreRect.set(-centre, -centre, centre, centre);
        fillPaint.setColor(oldColor);
        canvas.drawArc(centreRect, 90, 180, true, fillPaint);
        fillPaint.setColor(getColor());
        canvas.drawArc(centreRect, 270, 180, true, fillPaint);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX() - getWidth() / 2f;
        float y = event.getY() - getHeight() / 2f;
        int action = event.getActionMasked();
        // A press within half the radius is refused so the touch can pass on; a drag begun on the
        // ring may still cross the centre and change the hue.
        if (action == MotionEvent.ACTION_DOWN && Math.hypot(x, y) < radius() / 2) {
            // The centre holds no hue.
            return false;
        }
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            getParent().requestDisallowInterceptTouchEvent(true);
            // atan2 gives -180..180; adding 360 and taking the remainder maps it to 0..360, e.g.
            // -90 (straight above the centre) becomes 270.
            hue = ((float) Math.toDegrees(Math.atan2(y, x)) + 360) % 360;
            changed();
        }
        return true;
    }
}
