/*
 * Receives log calls; the throwable defaults to null when left out.
 */
package fi.velvotro.polarflow.models.logging

interface LogCallback {
    fun onLog(level: LogLevel, tag: String, message: String, throwable: Throwable? = null)
}
