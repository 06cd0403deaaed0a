/*
 * Contract for on-disk log storage: saving lines, listing log and log-info files, deleting one
 * file, pruning by date and zipping. All members except deleteLog are suspending and complete
 * through their Continuation.
 */
package fi.velvotro.polarflow.data.logging;

import java.io.File;
import java.util.List;

import kotlin.Unit;

import org.joda.time.DateTime;

import kotlin.coroutines.Continuation;

public interface LogFileHandler {
    /**
     * Receives a Joda DateTime as the reference point for cleanup.
     */
    Object cleanLogs(DateTime dateTime, Continuation<? super Unit> continuation);

    Object createLogInfoFile(List<String> list, Continuation<? super File> continuation);

    void deleteLog(File file);

    Object listLogFiles(Continuation<? super List<? extends File>> continuation);

    Object listLogInfoFiles(Continuation<? super List<? extends File>> continuation);

    Object saveLogs(List<String> list, Continuation<? super Unit> continuation);

    /**
     * Completes with the File of the produced archive.
     */
    Object zipLogs(Continuation<? super File> continuation);
}
