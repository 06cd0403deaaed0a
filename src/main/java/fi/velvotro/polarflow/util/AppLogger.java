/*
 * Each static method passes its tag, message and, where given, throwable unchanged to one Logger
 * method whose level is fixed by the method's name, so the many aliases fold into five levels:
 * debug, info, verbose, warn and error. No method filters, formats or keeps state, and AppLog
 * reaches the same methods through inheritance.
 */
package fi.velvotro.polarflow.util;

import fi.velvotro.polarflow.core.utils.Logger;

/**
 * Static logging front of the app under the names its callers use; every call goes to
 * {@link Logger}, which hands it to the log callbacks and, when debug logging is on, to the system log.
 */
public class AppLogger {

    /**
     * Protected rather than private so AppLog can subclass this class and expose the same static
     * methods under its own name; neither class has instance state.
     */
    protected AppLogger() {
    }

    /**
     * The debug, d, logDebug and a overloads all end in Logger.debug, so switching a caller
     * between them changes nothing in the output.
     */
    public static void debug(String tag, String message) {
        Logger.debug(tag, message);
    }

    public static void debug(String tag, String message, Throwable throwable) {
        Logger.debug(tag, message, throwable);
    }

    public static void d(String tag, String message) {
        Logger.debug(tag, message);
    }

    public static void d(String tag, String message, Throwable throwable) {
        Logger.debug(tag, message, throwable);
    }

    public static void logDebug(String tag, String message) {
        Logger.debug(tag, message);
    }

    /**
     * Logs at debug level, the same as debug(tag, message).
     */
    public static void a(String tag, String message) {
        Logger.debug(tag, message);
    }

    /**
     * The info, i, log, logInfo and infoSensitive methods all reach Logger.info.
     */
    public static void info(String tag, String message) {
        Logger.info(tag, message);
    }

    public static void info(String tag, String message, Throwable throwable) {
        Logger.info(tag, message, throwable);
    }

    public static void i(String tag, String message) {
        Logger.info(tag, message);
    }

    public static void i(String tag, String message, Throwable throwable) {
        Logger.info(tag, message, throwable);
    }

    public static void log(String tag, String message) {
        Logger.info(tag, message);
    }

    public static void log(String tag, String message, Throwable throwable) {
        Logger.info(tag, message, throwable);
    }

    public static void logInfo(String tag, String message) {
        Logger.info(tag, message);
    }

    /**
     * The message goes to Logger.info unchanged, exactly as info(tag, message) sends it.
     */
    public static void infoSensitive(String tag, String message) {
        Logger.info(tag, message);
    }

    /**
     * Verbose is the lowest level here; trace and v reach it too.
     */
    public static void verbose(String tag, String message) {
        Logger.verbose(tag, message);
    }

    public static void verbose(String tag, String message, Throwable throwable) {
        Logger.verbose(tag, message, throwable);
    }

    public static void v(String tag, String message) {
        Logger.verbose(tag, message);
    }

    /**
     * Trace has no level of its own and maps to verbose.
     */
    public static void trace(String tag, String message) {
        Logger.verbose(tag, message);
    }

    /**
     * The warn family, including warning, logWarning, warnWithException, warnWithThrowable and j,
     * all end in Logger.warn.
     */
    public static void warn(String tag, String message) {
        Logger.warn(tag, message);
    }

    public static void warn(String tag, String message, Throwable throwable) {
        Logger.warn(tag, message, throwable);
    }

    public static void w(String tag, String message) {
        Logger.warn(tag, message);
    }

    public static void w(String tag, String message, Throwable throwable) {
        Logger.warn(tag, message, throwable);
    }

    public static void warning(String tag, String message) {
        Logger.warn(tag, message);
    }

    public static void warning(String tag, String message, Throwable throwable) {
        Logger.warn(tag, message, throwable);
    }

    public static void logWarning(String tag, String message) {
        Logger.warn(tag, message);
    }

    /**
     * Despite the exception in its name, this logs at warn level, not error.
     */
    public static void warnWithException(String tag, String message, Throwable throwable) {
        Logger.warn(tag, message, throwable);
    }

    public static void warnWithThrowable(String tag, String message, Throwable throwable) {
        Logger.warn(tag, message, throwable);
    }

    /**
     * Logs at warn level with the throwable attached.
     */
    public static void j(String tag, String message, Throwable throwable) {
        Logger.warn(tag, message, throwable);
    }

    /**
     * The error family, including e, logError, errorWithCause, errorWithException,
     * errorWithThrowable, logException and exception, all end in Logger.error.
     */
    public static void error(String tag, String message) {
        Logger.error(tag, message);
    }

    public static void error(String tag, String message, Throwable throwable) {
        Logger.error(tag, message, throwable);
    }

    public static void e(String tag, String message) {
        Logger.error(tag, message);
    }

    public static void e(String tag, String message, Throwable throwable) {
        Logger.error(tag, message, throwable);
    }

    public static void logError(String tag, String message) {
        Logger.error(tag, message);
    }

    public static void logError(String tag, String message, Throwable throwable) {
        Logger.error(tag, message, throwable);
    }

    /**
     * Logs at error level; with a throwable it calls the same Logger method as error(tag, message,
     * throwable).
     */
    public static void logException(String tag, String message, Throwable throwable) {
        Logger.error(tag, message, throwable);
    }

    public static void errorWithCause(String tag, String message, Throwable throwable) {
        Logger.error(tag, message, throwable);
    }

    public static void errorWithException(String tag, String message, Throwable throwable) {
        Logger.error(tag, message, throwable);
    }

    public static void errorWithThrowable(String tag, String message, Throwable throwable) {
        Logger.error(tag, message, throwable);
    }

    /**
     * The same call as errorWithThrowable.
     */
    public static void exception(String tag, String message, Throwable throwable) {
        Logger.error(tag, message, throwable);
    }
}
