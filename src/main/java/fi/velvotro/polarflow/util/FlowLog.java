/*
 * Forwards to android.util.Log at the matching level, but only while the static showLog flag is
 * true. The flag starts false and changes only through enableLogging, so nothing is logged until
 * that is called. Callers still build their message strings even when logging is off.
 */
package fi.velvotro.polarflow.util;

import android.util.Log;

public class FlowLog {
    /**
     * Package-private and static, so one switch covers every tag in the process.
     */
    static boolean showLog = false;

    public static void i(String tag, String message) {
        if (showLog) {
            Log.i(tag, message);
        }
    }

    public static void e(String tag, String message) {
        if (showLog) {
            Log.e(tag, message);
        }
    }

    public static void e(String tag, String message, Throwable throwable) {
        if (showLog) {
            Log.e(tag, message, throwable);
        }
    }

    public static void d(String tag, String message) {
        if (showLog) {
            Log.d(tag, message);
        }
    }

    public static void d(String tag, String message, Throwable throwable) {
        if (showLog) {
            Log.d(tag, message, throwable);
        }
    }

    public static void v(String tag, String message) {
        if (showLog) {
            Log.v(tag, message);
        }
    }

    public static void w(String tag, String message) {
        if (showLog) {
            Log.w(tag, message);
        }
    }

    public static void w(String tag, String message, Throwable throwable) {
        if (showLog) {
            Log.w(tag, message, throwable);
        }
    }

    public static void enableLogging(boolean value) {
        showLog = value;
    }

    public static boolean isLoggingOn() {
        return showLog;
    }

}
