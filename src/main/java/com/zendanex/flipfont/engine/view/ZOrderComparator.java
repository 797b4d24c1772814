/*
 * Orders items by ascending getId, DrawView's drawing order; equal ids compare as 0, so
 * Collections.sort keeps their insertion order.
 */
package com.zendanex.flipfont.engine.view;

import com.zendanex.flipfont.engine.animation.BaseAnimation;

import java.util.Comparator;

final class ZOrderComparator implements Comparator<BaseAnimation> {
    @Override
    public final int compare(BaseAnimation lhs, BaseAnimation rhs) {
        int lhsOrder = lhs.getId();
        int rhsOrder = rhs.getId();
        return lhsOrder > rhsOrder ? 1 : (lhsOrder < rhsOrder ? -1 : 0);
    }
}
