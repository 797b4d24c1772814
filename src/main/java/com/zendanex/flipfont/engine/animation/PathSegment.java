/*
 * One path of a PathAnimation with its own paint and measured length; the constructor sets a dash
 * of 0 on and length off, so nothing is stroked until drawContent() widens it.
 */
package com.zendanex.flipfont.engine.animation;

import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;

final class PathSegment {
    final PathAnimation owner;
    Path path;
    float length;
    Paint paint;

    public PathSegment(PathAnimation owner, Path path, Paint paint, float length) {
        this.owner = owner;
        this.path = path;
        this.paint = paint;
        this.length = length;
        float[] dashSettings = new float[2];
        dashSettings[0] = 0;
        dashSettings[1] = length;
        DashPathEffect effect = new DashPathEffect(dashSettings, 0);
        this.paint.setPathEffect(effect);
    }
}
