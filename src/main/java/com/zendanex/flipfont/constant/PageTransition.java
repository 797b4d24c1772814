/*
 * Lists page-change animation styles by name; no values or behavior attached.
 */
package com.zendanex.flipfont.constant;

/**
 * ViewPage的换页动画效果种类
 */
public enum PageTransition {

	Standard,

	Swift,

	Tablet,

	CubeIn,

	CubeOut,

	FlipVertical,

	FlipHorizontal,

	Stack,

	ZoomIn,

	ZoomOut,

	RotateUp,

	RotateDown,

	Accordion;
}
