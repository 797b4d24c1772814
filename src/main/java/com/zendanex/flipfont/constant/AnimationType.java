/*
 * Lists animation styles; FontPagerAdapter sets SLIDE_IN on both its pages.
 */
package com.zendanex.flipfont.constant;

/**
 * AnimationListView的动画效果种类
 */
public enum AnimationType {

	STANDARD,

	GROW,

	CARDS,

	CURL,

	WAVE,

	FLIP,

	FLY,

	REVERSE_FLY,

	HELIX,

	FAN,

	TILT,

	ZIPPER,

	FADE,

	TWIRL,

	SLIDE_IN;

}
