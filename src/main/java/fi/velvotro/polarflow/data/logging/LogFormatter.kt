/*
 * Turns a LogEntry into one text record: local timestamp, level tag, tag, message and optional
 * stack trace.
 */
package fi.velvotro.polarflow.data.logging

import fi.velvotro.polarflow.models.logging.LogEntry
import org.joda.time.DateTime

class LogFormatter {

    fun format(log: LogEntry): String {
        val dateTime = DateTime(log.timestamp).toLocalDateTime()
        val message = log.message.replace("\n", "\n\t\t")
        val throwable = log.throwable?.let { "\n\t\t${it.stackTraceToString().replace("\n", "\n\t\t")}" } ?: ""
        // trim drops the trailing space left when there is no throwable.
        return "$dateTime ${log.level.levelTag}/${log.tag}: $message $throwable".trim()
    }
}
