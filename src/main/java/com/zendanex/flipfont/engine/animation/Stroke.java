package com.zendanex.flipfont.engine.animation;

import android.graphics.Path;

/**
 * One freehand stroke of a PathText: its path and the box the touch points span.
 */
final class Stroke {
    /**
     * The PathText this stroke belongs to; it is fixed for the stroke's life.
     */
    final PathText owner;
    Path path;
    /**
     * The box is kept as given; nothing here orders min against max.
     */
    float minX;
    float minY;
    float maxX;
    float maxY;

    Stroke(PathText owner, Path path, float minX, float minY, float maxX, float maxY) {
        this.owner = owner;
        this.path = path;
        this.minX = minX;
        this.minY = minY;
        this.maxX = maxX;
        this.maxY = maxY;
    }
}
