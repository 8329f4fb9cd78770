/*
 * Writes a throwable's full stack trace to the Android log at error level under the tag "obratix".
 */
package com.obratix.android.utils;

import android.util.Log;

public class LogUtils {
    public static final String TAG = "obratix";

    public static void printExceptionStackTrace(Exception e) {
        printThrowableStackTrace(e);
    }

    public static void printThrowableStackTrace(Throwable t) {
        Log.e(TAG, Log.getStackTraceString(t));
    }
}
