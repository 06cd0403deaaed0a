/*
 * Keeps app logs as text files in a "logs" folder under the app's files directory, and lists, zips
 * and prunes them. saveLogs is the writing path: it calls rotateLogFile, which may call
 * createNextLogFile, then appends the batch to the file held in logFile, the only mutable state.
 * Files are told apart by name: flowlog_*.txt for logs, flowlog_*.zip for archives and loginfo_*
 * for info reports. cleanLogs and zipLogs work only through the listing methods, so a file
 * matching none of these patterns is never pruned or zipped.
 */
package fi.velvotro.polarflow.data.logging

import android.content.Context
import fi.velvotro.polarflow.core.utils.Logger
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.joda.time.DateTime
import org.joda.time.LocalDateTime

class LogFileHandlerImpl(
    private val context: Context,
) : LogFileHandler {
    /**
     * The file saveLogs appends to; null until the first non-empty batch, and replaced on each
     * rotation.
     */
    private var logFile: File? = null

    override suspend fun cleanLogs(before: DateTime) = withContext(Dispatchers.IO) {
        // Age is judged by last-modified time, so the file still being appended to survives a
        // cutoff in the past.
        val logs = listLogFiles() + listLogInfoFiles() + listZipFiles()
        logs.forEach { file ->
            if (DateTime(file.lastModified()).isBefore(before)) {
                file.delete()
            }
        }
    }

    override suspend fun createLogInfoFile(content: List<String>): File = withContext(Dispatchers.IO) {
        val logfolder = File(context.filesDir, "logs/")
        // The Joda LocalDateTime string puts a timestamp down to milliseconds into the name.
        val loginfoFile = File(logfolder, "loginfo_${DateTime.now().toLocalDateTime()}.txt")
        // An existing report of the same name is removed so the new content does not follow old
        // text.
        if (loginfoFile.exists()) {
            loginfoFile.delete()
        }
        // If createNewFile returns false nothing is written, yet the file object is still
        // returned.
        if (loginfoFile.createNewFile()) {
            loginfoFile.writeText(content.joinToString("\n"))
        }
        loginfoFile
    }

    override fun deleteLog(file: File) {
        // Only names starting with flowlog_ are deleted, which covers both log files and zip
        // archives but never loginfo_ reports.
        if (file.name.startsWith("flowlog_")) {
            file.delete()
        }
    }

    override suspend fun listLogFiles(): List<File> {
        val logDirectory = File(context.filesDir, "logs/")
        // listFiles returns null when the folder is missing or cannot be read, which becomes an
        // empty list below.
        val files = logDirectory.listFiles { _, name ->
            name.startsWith("flowlog_") && name.endsWith(".txt")
        }

        return if (files != null) {
            files.toList()
        } else {
            emptyList()
        }
    }

    override suspend fun listLogInfoFiles(): List<File> {
        val logDirectory = File(context.filesDir, "logs/")
        val files = logDirectory.listFiles { _, name ->
            name.startsWith("loginfo_")
        }

        return if (files != null) {
            files.toList()
        } else {
            emptyList()
        }
    }

    fun listZipFiles(): List<File> {
        val logDir = File(context.filesDir, "logs/")
        // Archives need their own listing because listLogFiles accepts only .txt names.
        val zipFiles = logDir.listFiles { _, name ->
            name.startsWith("flowlog_") && name.endsWith(".zip")
        }

        return zipFiles?.toList() ?: emptyList()
    }

    override suspend fun saveLogs(log: List<String>) {
        // Returning before rotation means an empty batch never creates a new log file.
        if (log.isEmpty()) {
            return
        }
        // Rotation is checked before the append, so a file just under the limit still takes the
        // whole batch and may end up above 2 MB.
        rotateLogFile()
        val logFile = this.logFile
        if (logFile == null) {
            Logger.warn(TAG, "Log file is null, skipping saving logs!")
            return
        }
        // If the current file was removed, for example by cleanLogs, rotateLogFile creates a new
        // one; this batch is dropped only if that creation failed.
        if (!logFile.exists()) {
            Logger.warn(TAG, "Log file does not exist, skipping saving logs!")
            return
        }
        Logger.info(TAG, "Saving logs to disk; current log file: ${logFile.absolutePath}")
        withContext(Dispatchers.IO) {
            // Each batch ends with a newline so the next batch starts on a fresh line.
            logFile.appendText("${log.joinToString("\n")}\n")
        }
    }

    fun zipFiles(logFiles: List<File>, zipFile: File): File? {
        // use closes the stream even on failure; the exception is caught inside it, so a failed
        // zip returns null while the partly written file stays where listZipFiles and cleanLogs
        // can find it.
        return ZipOutputStream(zipFile.outputStream()).use { out ->
            try {
                logFiles.forEach { file ->
                    val entry = ZipEntry(file.name)
                    out.putNextEntry(entry)
                    file.inputStream().use { inputStream ->
                        inputStream.copyTo(out)
                    }
                    out.closeEntry()
                }
                zipFile
            } catch (e: Exception) {
                Logger.warn(TAG, "Failed to zip log files", e)
                null
            }
        }
    }

    override suspend fun zipLogs(): File? {
        val logFiles = listLogFiles()
        return if (logFiles.isEmpty()) {
            Logger.info(TAG, "No log files to zip")
            null
        } else {
            // The flowlog_ prefix with .zip keeps the archive out of listLogFiles, so later zips
            // never include earlier archives.
            val zippedFile = File(File(context.filesDir, "logs/"), "flowlog_${DateTime.now().toLocalDateTime()}.zip")
            Logger.info(TAG, "Zipping log files to: ${zippedFile.absolutePath}")
            withContext(Dispatchers.IO) {
                zipFiles(logFiles, zippedFile)
            }
        }
    }

    /**
     * Create a new log file, the file name will contain the current date and time.
     */
    private fun createNextLogFile() {
        val logFolder = File(context.filesDir, "logs/")
        // The folder is made here, when the first log file is created.
        if (!logFolder.exists()) {
            logFolder.mkdir()
        }
        val dateTime = LocalDateTime.now()
        val logFile = File(File(context.filesDir, "logs/"), "flowlog_$dateTime.txt")
        Logger.info(TAG, "Creating new log file: ${logFile.absolutePath}")
        // The result of createNewFile is ignored and logFile is set either way; saveLogs checks
        // exists() afterwards to catch a failed creation.
        logFile.createNewFile()
        this.logFile = logFile
    }

    /**
     * Rotate the log file when there is no current log file or the current log file size is at least 2 MB.
     */
    private fun rotateLogFile() {
        val logFile = this.logFile
        // Example: with the limit of 2,097,152 bytes, a file at 2,097,151 bytes is kept and one at
        // 2,097,152 starts a new file; a deleted file also starts one.
        if (logFile == null || !logFile.exists() || logFile.length() >= MAX_LOG_FILE_SIZE_IN_BYTES) {
            createNextLogFile()
        }
    }

    companion object {
        private const val MAX_LOG_FILE_SIZE_IN_BYTES = 1024 * 1024 * 2
        const val TAG = "LogFileHandler"
    }
}
