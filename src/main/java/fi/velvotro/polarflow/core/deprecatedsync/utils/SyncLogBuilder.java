/*
 * Gathers a sync task's log text in memory and writes it to Logger only when flush() is called.
 * Text builds up in a buffer. Every call that starts or ends a line first moves a non-empty buffer
 * into the list of lines, tying any pending exception to that line. flush() logs each line in
 * order, as an error with its exception or otherwise as debug, then empties the list. Separately,
 * total and success counters decide the SyncTaskResult. Many public methods are aliases, and all
 * are synchronized on the builder.
 */
package fi.velvotro.polarflow.core.deprecatedsync.utils;

import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.models.sync.SyncTaskResult;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SyncLogBuilder {

    private final String name;
    private final List lines;
    /**
     * Keyed by line text, so any line with the same text as one that carried an exception is also
     * logged as an error with it.
     */
    private final Map exceptions;
    /**
     * Counts incrementTotal calls, not lines written.
     */
    private int pendingLineCount;
    private int successCount;
    /**
     * Attached to the next non-empty line that is flushed, then cleared.
     */
    private Exception pendingException;
    private StringBuilder buffer;
    /**
     * Indentation level of lines written with line(); header() resets it.
     */
    private int indentLevel;
    /**
     * Zero until startTimer, so calling stopTimer before any start prints the current epoch
     * milliseconds.
     */
    private long timerStart;

    public SyncLogBuilder(final SyncTask syncTask) {
        this(syncTask.getName());
    }

    public SyncLogBuilder(final String name) {
        buffer = new StringBuilder();
        pendingException = null;
        this.name = name;
        lines = new ArrayList();
        exceptions = new Hashtable();
    }

    /**
     * An empty buffer adds nothing and keeps the pending exception for the next non-empty line.
     */
    private void flushLine() {
        if (buffer.length() > 0) {
            String line = buffer.toString();
            lines.add(line);
            if (pendingException != null) {
                exceptions.put(line, pendingException);
            }
            buffer = new StringBuilder();
            pendingException = null;
        }
    }

    /**
     * Ends the current line and writes the text as a bracketed section header at the left margin.
     */
    public synchronized SyncLogBuilder header(final String text) {
        flushLine();
        indentLevel = 0;
        buffer.append("[").append(text).append("]");
        flushLine();
        return this;
    }

    /**
     * Ends the current line and writes the text as a line of its own at the current indentation.
     */
    public synchronized SyncLogBuilder line(final String text) {
        flushLine();
        // Two spaces per level: at level 2, line("x") writes "    x".
        for (int i = 0; i < indentLevel; i++) {
            buffer.append("  ");
        }
        buffer.append(text);
        flushLine();
        return this;
    }

    /**
     * The names the older sync tasks write their log with: each is a line of its own.
     */
    public synchronized SyncLogBuilder log(final String text) {
        return line(text);
    }

    public synchronized SyncLogBuilder info(final String text) {
        return line(text);
    }

    public synchronized SyncLogBuilder debug(final String text) {
        return line(text);
    }

    public synchronized SyncLogBuilder appendLine(final String text) {
        return line(text);
    }

    public synchronized SyncLogBuilder logStep(final String text) {
        return line(text);
    }

    public synchronized SyncLogBuilder log(final Exception e) {
        return exception(e);
    }

    public synchronized SyncLogBuilder append(final String val) {
        return appendField(val);
    }

    public synchronized SyncLogBuilder newLine() {
        return endLine();
    }

    public synchronized SyncLogBuilder end() {
        return endLine();
    }

    public synchronized SyncLogBuilder emptyLine() {
        flushLine();
        // Added directly because flushLine drops an empty buffer.
        lines.add("");
        return this;
    }

    public synchronized SyncLogBuilder indent() {
        indentLevel++;
        return this;
    }

    public synchronized SyncLogBuilder unindent() {
        if (indentLevel > 0) {
            indentLevel--;
        }
        return this;
    }

    /**
     * Writes the exception's text as a line; flush() logs that line as an error with the exception.
     */
    public synchronized SyncLogBuilder exception(final Exception e) {
        // Ending the open line first keeps the exception off that line's text; line() then writes
        // the exception text, and its final flushLine attaches the exception.
        flushLine();
        pendingException = e;
        // A null exception is written as "null" and attaches nothing.
        return line(String.valueOf(e));
    }

    public synchronized SyncLogBuilder error(final Exception e) {
        return exception(e);
    }

    public synchronized SyncLogBuilder logError(final Exception e) {
        return exception(e);
    }

    public synchronized SyncLogBuilder logException(final Exception e) {
        return exception(e);
    }

    /**
     * startTimer (begin, startTiming) marks the start of a step; stopTimer (stopTiming) appends the
     * milliseconds since then to the current line.
     */
    public synchronized SyncLogBuilder startTimer() {
        timerStart = System.currentTimeMillis();
        return this;
    }

    public synchronized SyncLogBuilder begin() {
        return startTimer();
    }

    public synchronized SyncLogBuilder startTiming() {
        return startTimer();
    }

    public synchronized SyncLogBuilder stopTimer() {
        // Adds a field to the current line without ending it, for example "| 120 ms ".
        return appendField((System.currentTimeMillis() - timerStart) + " ms");
    }

    public synchronized SyncLogBuilder stopTiming() {
        return stopTimer();
    }

    public synchronized SyncLogBuilder incrementSuccess() {
        successCount++;
        return this;
    }

    public synchronized SyncLogBuilder incrementTotal() {
        pendingLineCount++;
        return this;
    }

    public synchronized SyncLogBuilder appendInt(final int aInt) {
        return appendField(String.valueOf(aInt));
    }

    /**
     * Appends "| ", the value, then at least one space, padding the value to minWidth: minWidth 8
     * and "abc" give "| abc     ", while minWidth 0 gives "| abc ". A null value appends nothing.
     */
    public synchronized SyncLogBuilder appendLeftAligned(final int minWidth, final String val) {
        if (val != null) {
            int padding = Math.max(1, minWidth - val.length());
            buffer.append(String.format("| %1$s%2$" + padding + "s", val, ""));
        }
        return this;
    }

    public synchronized SyncLogBuilder appendField(final String val) {
        return appendLeftAligned(0, val);
    }

    public synchronized SyncLogBuilder endLine() {
        flushLine();
        return this;
    }

    /**
     * Starts a new line with "[val]" after secWidth spaces, then max(1, lineWidth - len(val) + 1)
     * spaces: lineWidth 10, secWidth 4 and "ab" give four spaces, "[ab]" and nine spaces. The line
     * stays open for fields.
     */
    public synchronized SyncLogBuilder appendCentered(final int lineWidth, final int secWidth, final String val) {
        flushLine();
        if (val != null) {
            String s = "[" + val + "]";
            int padding = Math.max(1, lineWidth - val.length() + 1);
            buffer.append(String.format("%1$" + (secWidth + s.length()) + "s%2$" + padding + "s", s, ""));
        }
        return this;
    }

    public synchronized SyncLogBuilder appendBracketedPadded(final int minWidth, final String val) {
        flushLine();
        if (val != null) {
            String s = "[" + val + "]";
            // minWidth 10 and "ab" give "[ab]" plus six spaces; the line stays open for fields.
            int padding = Math.max(1, minWidth - s.length());
            buffer.append(String.format("%1$s%2$" + padding + "s", s, ""));
        }
        return this;
    }

    public synchronized SyncLogBuilder appendBracketed(final String val) {
        return appendBracketedPadded(0, val);
    }

    /**
     * Counters, indentation and the timer survive a flush, so the result still counts work logged
     * before it.
     */
    public synchronized SyncLogBuilder flush() {
        flushLine();
        Iterator iterator = lines.iterator();
        while (iterator.hasNext()) {
            String line = (String) iterator.next();
            if (exceptions.containsKey(line)) {
                Logger.error(name, line, (Throwable) exceptions.get(line));
            } else {
                Logger.debug(name, line);
            }
        }
        lines.clear();
        exceptions.clear();
        return this;
    }

    public synchronized SyncLogBuilder setException(final Exception e) {
        // Ties the exception to the line being built, or to the next non-empty line if the buffer
        // is empty.
        pendingException = e;
        return this;
    }

    public synchronized SyncTaskResult result() {
        return getResult();
    }

    /**
     * No totals gives Skipped, equal counts give Success, and anything else gives Failed: 3 totals
     * with 2 successes fail, and so do 4 successes against 3 totals.
     */
    public synchronized SyncTaskResult getResult() {
        if (pendingLineCount == 0) {
            return SyncTaskResult.Skipped.INSTANCE;
        }
        if (successCount == pendingLineCount) {
            return new SyncTaskResult.Success(false, false);
        }
        return SyncTaskResult.Failed.INSTANCE;
    }

}
