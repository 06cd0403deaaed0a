/*
 * Holds one logged message with its level, tag, timestamp and optional throwable.
 */
package fi.velvotro.polarflow.models.logging

data class LogEntry(
    val timestamp: Long,
    val level: LogLevel,
    val tag: String,
    val message: String,
    val throwable: Throwable?
)
