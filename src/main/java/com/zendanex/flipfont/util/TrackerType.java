package com.zendanex.flipfont.util;

/**
 * TrackerType.java is tracker type.
 * 
 */
public enum TrackerType {
	/** app tracker, global tracker, ecommerce tracker */
	APP_TRACKER, GLOBAL_TRACKER, ECOMMERCE_TRACKER;
}
