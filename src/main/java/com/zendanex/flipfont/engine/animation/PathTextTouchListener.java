/*
 * Callback told each time a PathText gets a touch outside drawing mode.
 */
package com.zendanex.flipfont.engine.animation;

public interface PathTextTouchListener {
    void onTouched(PathText item);
}
