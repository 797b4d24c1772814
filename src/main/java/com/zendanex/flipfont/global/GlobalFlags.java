/*
 * Process-wide flag, set at startup from the Google services availability check.
 */
package com.zendanex.flipfont.global;

public final class GlobalFlags {
	
	public static boolean enabled = false;
}
