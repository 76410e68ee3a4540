/*
 * Sends a tagged message to the Android debug log.
 */
package com.galdenex.shoppingguide.util;

import android.util.Log;

/**
 * Fragment的调试日志
 */
public class FragmentLogger {
    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
