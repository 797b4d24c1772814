/*
 * Callback that PathAnimation fires once, after its fill has fully faded in.
 */
package com.zendanex.flipfont.engine.animation;

public interface AnimationEndListener {
    void onAnimationEnd();
}
