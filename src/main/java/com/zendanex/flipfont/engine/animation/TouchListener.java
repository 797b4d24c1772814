/*
 * Receives taps from TouchAnimation, either on its handle square or elsewhere on it.
 */
package com.zendanex.flipfont.engine.animation;

public interface TouchListener {
    void onAnimationClick(TouchAnimation animation);

    void onHandleClick(TouchAnimation animation);
}
