/*
 * Unchecked wrapper for any failure while loading an SVG frame.
 */
package com.zendanex.flipfont.svg;

public final class SvgException extends RuntimeException {
    public SvgException(Throwable cause) {
        super(cause);
    }
}
