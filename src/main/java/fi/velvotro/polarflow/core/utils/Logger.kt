package fi.velvotro.polarflow.core.utils

import android.util.Log
import fi.velvotro.polarflow.models.logging.LogCallback
import fi.velvotro.polarflow.models.logging.LogLevel

object Logger {

    /**
     * Plain set with no locking; callbacks should be added before logging starts from several
     * threads.
     */
    private val callbacks: MutableSet<LogCallback> = mutableSetOf()

    @JvmStatic
    var debugEnabled = false

    @JvmStatic
    fun addCallback(callback: LogCallback) {
        callbacks.add(callback)
    }

    /**
     * Callbacks receive every message regardless of debugEnabled; only the system log is gated.
     */
    @JvmStatic
    fun debug(tag: String, string: String) {
        callbacks.forEach { it.onLog(LogLevel.DEBUG, tag, string) }
        if (debugEnabled) {
            Log.d(tag, string)
        }
    }

    @JvmStatic
    fun debug(tag: String, string: String, throwable: Throwable?) {
        callbacks.forEach { it.onLog(LogLevel.DEBUG, tag, string, throwable) }
        if (debugEnabled) {
            Log.d(tag, string, throwable)
        }
    }

    @JvmStatic
    fun error(tag: String, string: String) {
        callbacks.forEach { it.onLog(LogLevel.ERROR, tag, string) }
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
}
