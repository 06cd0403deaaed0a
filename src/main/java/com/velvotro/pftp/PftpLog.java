package com.velvotro.pftp;

import android.util.Log;

/**
 * pfcl logging
 *
 */

public class PftpLog {

    static boolean showLog = false;
    static boolean showDebug = false;

    /**
     * Logging with <code>Log.i()</code>. If logging is turned off this writes nothing to the log
     * @param tag String containing tag text for the message
     * @param msg The message you would like logged.
     */
    public static void i(String tag, String msg){
        if (showLog)
            Log.i(tag, msg);
    }


    /**
     * Logging with <code>Log.e()</code>. If logging is turned off this writes nothing to the log
     * @param tag String containing tag text for the message
     * @param msg The message you would like logged.
     */
    public static void e(String tag, String msg){
        if (showLog)
            Log.e(tag, msg);
    }

    /**
     * Logging with <code>Log.e()</code>. If logging is turned off this writes nothing to the log
     * @param tag String containing tag text for the message
     * @param msg The message you would like logged.
     * @param tr  A throwable of any kind
     */
    public static void e(String tag, String msg, Throwable tr){
        if (showLog)
            Log.e(tag, msg, tr);
    }

    /**
     * Logging with <code>Log.d()</code>. If logging is turned off this writes nothing to the log
     * @param tag String containing tag text for the message
     * @param msg The message you would like logged.
     */
    public static void d(String tag, String msg){
        if (showLog)
            Log.d(tag, msg);
    }


    /**
     * Logging with <code>Log.d()</code>. If logging is turned off this writes nothing to the log
     * @param tag String containing tag text for the message
     * @param msg The message you would like logged.
     * @param tr  A throwable of any kind
     */
    public static void d(String tag, String msg, Throwable tr) {
        if (showLog) {
           Log.d(tag, msg, tr);
        }
    }

    /**
     * Logging with <code>Log.v()</code>. If logging is turned off this writes nothing to the log
     * @param tag String containing tag text for the message
     * @param msg The message you would like logged.
     */
    public static void v(String tag, String msg){
        if (showLog)
            Log.v(tag, msg);
    }

    /**
     * Logging with <code>Log.w()</code>. If logging is turned off this writes nothing to the log
     * @param tag String containing tag text for the message
     * @param msg The message you would like logged.
     */
    public static void w(String tag, String msg){
        if (showLog)
            Log.w(tag, msg);
    }

    /**
     * Logging with <code>Log.w()</code>. If logging is turned off this writes nothing to the log
     * @param tag String containing tag text for the message
     * @param msg The message you would like logged.
     * @param tr  A throwable of any kind
     */
    public static void w(String tag, String msg, Throwable tr) {
        if (showLog) {
            Log.w(tag, msg, tr);
        }
    }

    /**
     * Logging with <code>Log.d()</code>. If logging or debug level logging is turned off this
     * writes nothing to the log
     * @param tag String containing tag text for the message
     * @param msg The message you would like logged.
     */
    public static void extra(String tag, String msg){
        if (showLog && showDebug)
            Log.d(tag, msg);
    }


    /**
     * Enables or disables logging; default is disabled
     * @param enable Boolean to turn on or off logging
     */
    public static void enableLogging(boolean enable){
        showLog = enable;
    }


}
