/*
 * Sends each log message to every registered LogCallback at its level, and also to Android logcat
 * only while debug output is enabled. Callbacks receive messages regardless of that flag, so
 * turning it off silences logcat but not the callbacks. The many short names further down all
 * forward to the five level methods debug, error, info, verbose and warn.
 */
package fi.velvotro.polarflow.core.utils

import android.util.Log
import fi.velvotro.polarflow.models.logging.LogCallback
import fi.velvotro.polarflow.models.logging.LogLevel

object Logger {

    /**
     * Held in a set, so adding a callback equal to one already present has no effect; there is no
     * removal, so callbacks stay registered for the object's lifetime.
     */
    private val callbacks: MutableSet<LogCallback> = mutableSetOf()

    /**
     * Starts false, so nothing reaches logcat until setDebugEnabled(true); it gates only the
     * android.util.Log calls.
     */
    private var debugEnabled = false

    @JvmStatic
    fun isDebugEnabled(): Boolean = debugEnabled

    @JvmStatic
    fun setDebugEnabled(enabled: Boolean) {
        debugEnabled = enabled
    }

    @JvmStatic
    fun addCallback(callback: LogCallback) {
        callbacks.add(callback)
    }

    @JvmStatic
    fun debug(tag: String, string: String) {
        // Callbacks are told first and unconditionally; this two-argument form calls the
        // three-argument onLog, unlike the throwable overloads.
        callbacks.forEach { it.onLog(LogLevel.DEBUG, tag, string) }
        if (debugEnabled) {
            Log.d(tag, string)
        }
    }

    @JvmStatic
    fun debug(tag: String, string: String, throwable: Throwable?) {
        // A null throwable is passed on unchanged to both onLog and Log.d.
        callbacks.forEach { it.onLog(LogLevel.DEBUG, tag, string, throwable) }
        if (debugEnabled) {
            Log.d(tag, string, throwable)
        }
    }

    @JvmStatic
    fun error(tag: String, string: String) {
        callbacks.forEach { it.onLog(LogLevel.ERROR, tag, string) }
        // Errors are hidden from logcat too while debug output is off; only callbacks see them
        // then.
        if (debugEnabled) {
            Log.e(tag, string)
        }
    }

    @JvmStatic
    fun error(tag: String, string: String, throwable: Throwable?) {
        callbacks.forEach { it.onLog(LogLevel.ERROR, tag, string, throwable) }
        if (debugEnabled) {
            Log.e(tag, string, throwable)
        }
    }

    @JvmStatic
    fun info(tag: String, string: String) {
        callbacks.forEach { it.onLog(LogLevel.INFO, tag, string) }
        if (debugEnabled) {
            Log.i(tag, string)
        }
    }

    @JvmStatic
    fun verbose(tag: String, string: String) {
        callbacks.forEach { it.onLog(LogLevel.VERBOSE, tag, string) }
        if (debugEnabled) {
            Log.v(tag, string)
        }
    }

    @JvmStatic
    fun warn(tag: String, string: String) {
        callbacks.forEach { it.onLog(LogLevel.WARN, tag, string) }
        if (debugEnabled) {
            Log.w(tag, string)
        }
    }

    @JvmStatic
    fun warn(tag: String, string: String, throwable: Throwable?) {
        callbacks.forEach { it.onLog(LogLevel.WARN, tag, string, throwable) }
        if (debugEnabled) {
            Log.w(tag, string, throwable)
        }
    }
    @JvmStatic
    fun info(tag: String, string: String, throwable: Throwable?) {
        callbacks.forEach { it.onLog(LogLevel.INFO, tag, string, throwable) }
        if (debugEnabled) {
            Log.i(tag, string, throwable)
        }
    }

    @JvmStatic
    fun verbose(tag: String, string: String, throwable: Throwable?) {
        callbacks.forEach { it.onLog(LogLevel.VERBOSE, tag, string, throwable) }
        if (debugEnabled) {
            Log.v(tag, string, throwable)
        }
    }

    // The same levels under the other names that callers use.

    @JvmStatic
    @JvmOverloads
    fun d(tag: String, string: String, throwable: Throwable? = null) = debug(tag, string, throwable)

    @JvmStatic
    @JvmOverloads
    fun e(tag: String, string: String, throwable: Throwable? = null) = error(tag, string, throwable)

    @JvmStatic
    @JvmOverloads
    fun i(tag: String, string: String, throwable: Throwable? = null) = info(tag, string, throwable)

    @JvmStatic
    @JvmOverloads
    fun v(tag: String, string: String, throwable: Throwable? = null) = verbose(tag, string, throwable)

    @JvmStatic
    @JvmOverloads
    fun w(tag: String, string: String, throwable: Throwable? = null) = warn(tag, string, throwable)

    /**
     * log and notice have no level of their own and report at INFO.
     */
    @JvmStatic
    fun log(tag: String, string: String) = info(tag, string)

    @JvmStatic
    fun notice(tag: String, string: String) = info(tag, string)

    @JvmStatic
    fun logDebug(tag: String, string: String) = debug(tag, string)

    @JvmStatic
    fun logInfo(tag: String, string: String) = info(tag, string)

    @JvmStatic
    @JvmOverloads
    fun logWarning(tag: String, string: String, throwable: Throwable? = null) = warn(tag, string, throwable)

    @JvmStatic
    @JvmOverloads
    fun warning(tag: String, string: String, throwable: Throwable? = null) = warn(tag, string, throwable)

    @JvmStatic
    @JvmOverloads
    fun logError(tag: String, string: String, throwable: Throwable? = null) = error(tag, string, throwable)

    /**
     * These exception-named forms only forward their three arguments to error, debug or warn,
     * adding no text and keeping the level of the method they call.
     */
    @JvmStatic
    fun logException(tag: String, string: String, throwable: Throwable?) = error(tag, string, throwable)

    @JvmStatic
    fun logThrowable(tag: String, string: String, throwable: Throwable?) = error(tag, string, throwable)

    @JvmStatic
    fun exception(tag: String, string: String, throwable: Throwable?) = error(tag, string, throwable)

    @JvmStatic
    fun errorException(tag: String, string: String, throwable: Throwable?) = error(tag, string, throwable)

    @JvmStatic
    fun errorWithCause(tag: String, string: String, throwable: Throwable?) = error(tag, string, throwable)

    @JvmStatic
    fun errorWithException(tag: String, string: String, throwable: Throwable?) = error(tag, string, throwable)

    @JvmStatic
    fun debugException(tag: String, string: String, throwable: Throwable?) = debug(tag, string, throwable)

    @JvmStatic
    fun debugWithCause(tag: String, string: String, throwable: Throwable?) = debug(tag, string, throwable)

    @JvmStatic
    fun warnWithException(tag: String, string: String, throwable: Throwable?) = warn(tag, string, throwable)

    @JvmStatic
    fun warnWithThrowable(tag: String, string: String, throwable: Throwable?) = warn(tag, string, throwable)
}
