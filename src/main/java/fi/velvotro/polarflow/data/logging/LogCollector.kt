/*
 * Collects log lines from the app logger in memory and writes them to storage through
 * LogFileHandler, formatted by LogFormatter. Each onLog call launches a coroutine on the given
 * dispatcher. That coroutine appends an entry under a mutex and then asks flush whether the buffer
 * should be written. initialize must run first: it registers the collector as a logger callback
 * and prunes old log files in the background.
 */
package fi.velvotro.polarflow.data.logging

import android.util.Log
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.models.logging.LogCallback
import fi.velvotro.polarflow.models.logging.LogEntry
import fi.velvotro.polarflow.models.logging.LogLevel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.joda.time.DateTime

/**
 * Log collector which collects logs into the memory, flushed into storage after [flushSize] (defaults to 100) lines has been received
 * Also ignores certain tags based on the [ignoredTags] filter.
 */
@Suppress("MemberVisibilityCanBePrivate")
class LogCollector(
    private val logFileHandler: LogFileHandler,
    private val logFormatter: LogFormatter,
    private val dispatcher: CoroutineDispatcher,
) : LogCallback {
    companion object {
        /**
         * Tag used with android.util.Log directly.
         */
        const val TAG: String = "LogCollector"
    }

    private var initialized: Boolean = false
    /**
     * Entries whose tag is "LogCollector" or "LogFileHandler" are dropped, so the collector's own
     * logging is not buffered again.
     */
    private val ignoredTags = setOf(LogCollector::class.simpleName, LogFileHandler::class.simpleName)

    /**
     * With SupervisorJob, one launched coroutine that fails does not cancel the scope, so later
     * onLog calls still run.
     */
    private val scope: CoroutineScope = CoroutineScope(dispatcher + SupervisorJob())
    /**
     * Guarded by mutex, so it is only read or changed inside withLock.
     */
    private val log = mutableListOf<LogEntry>()
    private val mutex = Mutex()

    var flushSize: Int = 100

    /**
     * The caller must hold mutex. With flushSize 100, the first 99 entries stay in memory and the
     * 100th triggers a write and a clear. Forcing flushes at any size.
     */
    private suspend fun flush(force: Boolean = false) {
        if (log.size >= flushSize || force) {
            Log.v(TAG, "Flushing logs")
            saveLogsToDisk()
            // If saveLogsToDisk throws, this line is skipped and the entries stay buffered.
            log.clear()
        }
    }

    private suspend fun saveLogsToDisk() {
        val formatted = log.map { logFormatter.format(it) }
        logFileHandler.saveLogs(formatted)
    }

    fun initialize() {
        if (initialized) return

        scope.launch {
            logFileHandler.cleanLogs(DateTime.now().minusMinutes(24 * 60)) // only persist last 24 hour logs.
        }
        Logger.addCallback(this)
        fi.velvotro.polarflow.core.utils.Logger.addCallback(this)
        initialized = true
    }

    override fun onLog(
        level: LogLevel,
        tag: String,
        message: String,
        error: Throwable?,
    ) {
        // Ignore self and helper tags
        if (tag in ignoredTags) return

        // onLog returns at once. The timestamp is read when the coroutine runs, not when onLog is
        // called.
        scope.launch {
            mutex.withLock {
                log.add(
                    LogEntry(
                        timestamp = System.currentTimeMillis(),
                        level = level,
                        tag = tag,
                        message = message,
                        throwable = error,
                    ),
                )
                // An entry that carries a throwable flushes the whole buffer immediately.
                flush(force = error != null)
            }
        }
    }
}
