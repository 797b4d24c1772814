/*
 * Scaling modes that MatrixUtils applies before alignment: none, stretch to fill, fit inside, or
 * fill and crop.
 */
package com.zendanex.flipfont.util;

public enum ScaleType {

    ORIGIN, FIT_XY, CENTER_INSIDE, CENTER_CROP

}
