package com.zendanex.flipfont.svg;

import android.graphics.Path;
import android.graphics.RectF;

import java.util.List;

/**
 * What RawLoader reads from an SVG: its paths, its viewBox and its size in pixels.
 */
public final class Frame {
    private final List<Path> paths;
    private final RectF viewBox;
    private final int width;
    private final int height;

    /**
     * The values are stored as given. width and height are the pixel size, apart from the viewBox
     * in which the paths are written.
     */
    public Frame(List<Path> paths, RectF viewBox, int width, int height) {
        this.paths = paths;
        this.viewBox = viewBox;
        this.width = width;
        this.height = height;
    }

    /**
     * This is the list passed to the constructor.
     */
    public List<Path> getPaths() {
        return paths;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * The viewBox, in whose units the paths are written; it is what gets fitted to the screen.
     */
    public RectF getBounds() {
        return viewBox;
    }
}
