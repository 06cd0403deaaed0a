/*
 * Supplies the log file handler, a new LogFileHandlerImpl per call.
 */
package fi.velvotro.polarflow.data.logging

import android.content.Context

class LoggingModule {

    fun provideLogFileHandler(context: Context): LogFileHandler {
        return LogFileHandlerImpl(context)
    }
}
