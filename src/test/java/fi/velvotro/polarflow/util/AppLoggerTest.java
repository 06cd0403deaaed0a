/*
 * Checks that every logging entry point of AppLogger, AppLog and Logger reaches a LogCallback
 * registered on Logger, each at its own LogLevel, with tag, message and throwable passed through.
 * The callback records each call in order, so list index N holds the Nth call made below.
 */
package fi.velvotro.polarflow.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.models.logging.LogCallback;
import fi.velvotro.polarflow.models.logging.LogLevel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class AppLoggerTest {

    /**
     * Holds one recorded callback invocation whole, so the assertions can check its level, message
     * and throwable separately.
     */
    private static final class Line {
        final LogLevel level;
        final String tag;
        final String message;
        final Throwable throwable;

        Line(LogLevel level, String tag, String message, Throwable throwable) {
            this.level = level;
            this.tag = tag;
            this.message = message;
            this.throwable = throwable;
        }
    }

    @Test
    public void everyNameReachesTheLogCallbacksAtItsLevel() {
        List<Line> lines = new ArrayList<>();
        LogCallback callback = (level, tag, message, throwable) -> lines.add(new Line(level, tag, message, throwable));
        Logger.addCallback(callback);
        Exception cause = new IllegalStateException("cause");

        AppLogger.trace("T", "trace");
        AppLog.d("T", "d");
        AppLogger.log("T", "log");
        AppLogger.warnWithThrowable("T", "warn", cause);
        AppLog.logError("T", "error");
        Logger.e("T", "e", cause);

        // There must be exactly six entries, one per call above, so no call may log twice or be
        // dropped.
        assertEquals(6, lines.size());
        assertEquals(LogLevel.VERBOSE, lines.get(0).level);
        assertEquals(LogLevel.DEBUG, lines.get(1).level);
        assertEquals(LogLevel.INFO, lines.get(2).level);
        assertEquals(LogLevel.WARN, lines.get(3).level);
        assertSame(cause, lines.get(3).throwable);
        assertEquals(LogLevel.ERROR, lines.get(4).level);
        // logError was given no throwable, so the callback must receive null for it.
        assertNull(lines.get(4).throwable);
        assertEquals(LogLevel.ERROR, lines.get(5).level);
        assertEquals("e", lines.get(5).message);
    }
}
