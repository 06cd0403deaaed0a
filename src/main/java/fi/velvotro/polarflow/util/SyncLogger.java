package fi.velvotro.polarflow.util;

import fi.velvotro.polarflow.models.sync.SyncTaskResult;

import androidx.annotation.Nullable;

import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * Builds sync log lines piece by piece. Each line can carry one exception, and print outputs all
 * lines under the SyncTask class name.
 */
public class SyncLogger {

    private final SyncTask syncTask;
    private final List<String> lines;
    /**
     * Exceptions are keyed by line text, so two identical lines share the exception stored last.
     */
    private final Map<String, Exception> exceptions;
    private StringBuilder debugString = new StringBuilder();
    private Exception exception = null;
    private int taskCount;
    private int successCount;
    private long timerStart;

    public SyncLogger(SyncTask syncTask) {
        this.syncTask = syncTask;
        this.lines = new ArrayList<>();
        this.exceptions = new Hashtable<>();
    }

    public SyncLogger newLine() {
        finishCurrentLine();
        return this;
    }

    public SyncLogger newLine(final String text) {
        finishCurrentLine();
        debugString.append("[").append(text).append("]");
        return this;
    }

    public SyncLogger append(final @Nullable String text) {
        if (text != null) {
            debugString.append(" > ").append(text);
        }
        return this;
    }

    public SyncLogger append(final List<String> textList) {
        debugString.append(" > ").append(Arrays.toString(textList.toArray()));
        return this;
    }

    /**
     * The names the older sync tasks write their log with: log/info/debug start a line of their
     * own, add appends to the current one, exception attaches to it.
     */
    public SyncLogger log(final String text) {
        return newLine(text);
    }

    public SyncLogger info(final String text) {
        return newLine(text);
    }

    public SyncLogger debug(final String text) {
        return newLine(text);
    }

    /**
     * Starts a line of its own marked as an error; the task's text and exception follow on it.
     */
    public SyncLogger error() {
        return newLine("ERROR");
    }

    /**
     * An error line carrying the exception, as error() followed by put(e).
     */
    public SyncLogger error(final Exception e) {
        return error().put(e);
    }

    /**
     * startTimer marks the start of a step; stopTimer appends the milliseconds since then to the
     * current line.
     */
    public SyncLogger startTimer() {
        timerStart = System.currentTimeMillis();
        return this;
    }

    public SyncLogger stopTimer() {
        return append((System.currentTimeMillis() - timerStart) + " ms");
    }

    /**
     * Ends the current line, as log(text) does before starting the next one.
     */
    public SyncLogger log() {
        return newLine();
    }

    public SyncLogger add(final @Nullable String text) {
        return append(text);
    }

    public SyncLogger exception(final Exception e) {
        return put(e);
    }

    public SyncLogger header(final String title) {
        return newLine(title);
    }

    public SyncLogger startSection(final String title) {
        return newLine(title);
    }

    public SyncLogger endSection() {
        return newLine();
    }

    public SyncLogger logException(final Exception e) {
        return put(e);
    }

    public SyncLogger logStatusCode(final int statusCode) {
        return append("status " + statusCode);
    }

    public SyncLogger put(final Exception e) {
        // Applies to the current line. A later put before the line ends replaces it.
        exception = e;
        return this;
    }

    private void finishCurrentLine() {
        // An empty buffer is not saved as a line. Any exception set on it stays pending for the
        // next line.
        if (debugString.length() <= 0) {
            return;
        }

        String line = debugString.toString();
        lines.add(line);
        if (exception != null) {
            exceptions.put(line, exception);
        }

        debugString = new StringBuilder();
        exception = null;
    }

    public void print() {
        String tag = syncTask.getClass().getSimpleName();
        finishCurrentLine();
        for (String line : lines) {
            if (exceptions.containsKey(line)) {
                FlowLog.e(tag, line, exceptions.get(line));
            } else {
                FlowLog.d(tag, line);
            }
        }
        // Counters are not reset, so the success percent covers the whole life of the logger.
        lines.clear();
        exceptions.clear();
    }

    public void addTaskCount() {
        taskCount++;
    }

    public void addSuccessCount() {
        successCount++;
    }

    /**
     * Writes the log out; the counters stay for getResult.
     */
    public void finish() {
        print();
    }

    /**
     * No counted tasks means Skipped; Success only when every counted task succeeded.
     */
    public SyncTaskResult getCurrentResult() {
        return getResult();
    }

    public SyncTaskResult getResult() {
        if (taskCount == 0) {
            return SyncTaskResult.Skipped.INSTANCE;
        }
        return successCount == taskCount ? new SyncTaskResult.Success(false, false) : SyncTaskResult.Failed.INSTANCE;
    }

    public int getSuccessPercent() {
        if (taskCount > 0) {
            return successCount * 100 / taskCount;
        }
        // With no tasks counted, the result is reported as 100%. Integer division rounds down, so
        // 2 of 3 gives 66.
        return 100;
    }
}
