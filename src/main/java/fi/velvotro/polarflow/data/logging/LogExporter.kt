/*
 * Builds and launches a share intent that carries a device info file and zipped logs as
 * attachments. buildLogEmailIntent writes the info file, then zips the logs through
 * LogFileHandler. It turns each file into a content URI with FileProvider and packs them into an
 * ACTION_SEND_MULTIPLE intent. launchLogIntent builds that intent in a coroutine on the given
 * dispatcher and opens a chooser. It logs a failure and shows a toast when no app can handle it.
 */
package fi.velvotro.polarflow.data.logging

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.core.content.FileProvider
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.logging.R.string
import java.io.IOException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class LogExporter(
    private val logFileHandler: LogFileHandler,
    private val logUtils: LogUtils,
    private val dispatcher: CoroutineDispatcher,
) {
    private val scope = CoroutineScope(dispatcher + Job())
    /**
     * Passed as EXTRA_EMAIL, which expects a String array.
     */
    private val recipients = arrayOf("support@company.example")

    @Throws(IOException::class)
    suspend fun buildLogEmailIntent(context: Context): Intent {
        val intent =
            Intent(Intent.ACTION_SEND_MULTIPLE).apply {
                // A wildcard type lets any app that accepts multiple streams appear in the
                // chooser.
                type = "*/*"

                // Set the email address and subject
                putExtra(Intent.EXTRA_EMAIL, recipients)
                putExtra(
                    Intent.EXTRA_SUBJECT,
                    context.getString(string.support_report_problem_email_subject),
                )

                // Allow read permissions for content URI on target client
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

                // The info file is added first, then the zip if one exists.
                val attachments = arrayListOf<Uri>()

                // Add info
                val info = logUtils.getInfo()
                val infoFile = logFileHandler.createLogInfoFile(info)
                // The authority must match a FileProvider declared for the app. getUriForFile
                // throws IllegalArgumentException if the file lies outside its configured paths.
                attachments.add(
                    FileProvider.getUriForFile(
                        context,
                        "fi.velvotro.polarflow.provider",
                        infoFile,
                    ),
                )

                // Add logs
                val logFile = logFileHandler.zipLogs()
                // zipLogs may return null. In that case the intent carries only the info file.
                logFile?.let {
                    attachments.add(
                        FileProvider.getUriForFile(
                            context,
                            "fi.velvotro.polarflow.provider",
                            logFile,
                        ),
                    )
                }

                // The receiving app reads these URIs under the read grant added above.
                putParcelableArrayListExtra(Intent.EXTRA_STREAM, attachments)
            }
        return intent
    }

    /**
     * Returns the Job so the caller can wait for or cancel the export.
     */
    fun launchLogIntent(activity: Activity): Job =
        scope.launch {
            // An IOException from building the intent is logged and ends the launched job, so no
            // chooser is shown.
            val intent =
                try {
                    buildLogEmailIntent(activity)
                } catch (e: IOException) {
                    Logger.warn("LogExporter", "Failed to build log email intent", e)
                    return@launch
                }

            // Only ActivityNotFoundException is caught here. Other failures from startActivity
            // leave the coroutine unhandled.
            try {
                activity.startActivity(
                    Intent.createChooser(
                        intent,
                        activity.getString(string.support_report_problem_share),
                    ),
                )
            } catch (e: ActivityNotFoundException) {
                Logger.warn("LogExporter", "Failed to start log email intent", e)
                // Tells the user that no app can handle the chooser intent.
                Toast.makeText(
                    activity,
                    string.support_report_problem_no_email_client,
                    Toast.LENGTH_SHORT,
                ).show()
            }
        }
}
