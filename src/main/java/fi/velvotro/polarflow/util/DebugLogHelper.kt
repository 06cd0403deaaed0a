/*
 * Offers a confirmation dialog whose "yes" button hands the activity to a LogExporter to launch
 * the log export intent, and separately flips the debug logging flag and reports the result in a
 * toast. Both entry points are static for Java callers and keep no state of their own.
 */
package fi.velvotro.polarflow.util

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.widget.Toast
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.logging.LogExporter

object DebugLogHelper {

    @JvmStatic
    fun showExportLogDialog(activity: Activity, logExporter: LogExporter) {
        val alertDialog = AlertDialog.Builder(activity)
                .setTitle(R.string.logging_dialog_content_title)
                .setMessage(R.string.logging_dialog_content_text)
                .setPositiveButton(R.string.yes) { di: DialogInterface, id: Int
                    ->
                    exportLogs(logExporter, activity, di, id)
                }.setNegativeButton(R.string.cancel) { di: DialogInterface, id: Int ->
                    doNothing(di, id)
                }

        // A dialog is only shown while the activity is not finishing, so no window is attached to
        // an activity that is being torn down.
        if (!activity.isFinishing) {
            alertDialog.create().show()
        }
    }

    /**
     * The dialog and button id are unused; the parameters only match the button listener shape.
     */
    private fun exportLogs(logExporter: LogExporter, activity: Activity, di: DialogInterface, i: Int) {
        logExporter.launchLogIntent(activity)
    }

    private fun doNothing(di: DialogInterface, i: Int) {
        // Nothing
    }

    @JvmStatic
    fun toggleDebugLogging(context: Context) {
        val newState = !Logger.isDebugEnabled()
        Logger.setDebugEnabled(newState)
        fi.velvotro.polarflow.core.utils.Logger.setDebugEnabled(newState)

        // The toast reads the flag back from Logger after the set instead of using newState, so it
        // reports what Logger now holds.
        if(Logger.isDebugEnabled()) {
            Toast.makeText(context, R.string.debug_logging_on, Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(context, R.string.debug_logging_off, Toast.LENGTH_SHORT).show()
        }
    }

}
