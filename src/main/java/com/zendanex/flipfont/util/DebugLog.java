/*
 * Thin wrapper over android.util.Log that joins its varargs with StringUtils.joinArgs into one
 * message.
 */
package com.zendanex.flipfont.util;

import android.util.Log;

public final class DebugLog {

    /**
     * Checked on every call. While it is false, each method returns without building a message.
     */
    private static boolean enabled = true;

    public static final void debug(String tag, Object... args) {
        if( enabled ) {
            Log.d(tag, StringUtils.joinArgs( args ) );
        }
    }


    public static final void error(String tag, Object... args){
        if( enabled ) {
            Log.e(tag, StringUtils.joinArgs( args ) );
        }
    }

    public static final void info(String tag, Object... args) {
        if (enabled) {
            Log.i(tag, StringUtils.joinArgs( args ));
        }
    }

}
