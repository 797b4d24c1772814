/*
 * Placement choices that MatrixUtils applies after scaling, to position content inside a target
 * area.
 */
package com.zendanex.flipfont.util;

public enum Alignment {

    DEFAULT, CENTER, CENTER_TOP_3, CENTER_TOP_6

}
