/*
 * Decides whether a mandatory update must block the user and, if so, replaces the current activity
 * with the reminder screen. checkAndLaunchIfNeeded runs the check on the IO dispatcher, where any
 * failure counts as no update, and shows the reminder only on true.
 */
package fi.velvotro.polarflow.update

import app.dispatch.DispatcherSet
import android.app.Activity
import android.content.Intent
import fi.velvotro.polarflow.BaseApplication
import fi.velvotro.polarflow.activity.login.MandatoryUpdateActivity
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.trainingrecording_data.sharedpreferences.TrainingRecordingPreferences
import kotlinx.coroutines.withContext
import kotlinx.coroutines.rx3.await

class MandatoryUpdateHandler(
    private val trainingRecordingPreferences: TrainingRecordingPreferences,
    private val dispatcherProvider: DispatcherSet
) {
    
    private fun showMandatoryReminder(activity: Activity) {
        Logger.info(TAG, "Version update is mandatory, show reminder")
        // CLEAR_TOP with SINGLE_TOP reuses an existing reminder instead of stacking another, and
        // finishing the caller stops back navigation to it.
        Intent(activity, MandatoryUpdateActivity::class.java).let { intent ->
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.startActivity(intent)
            activity.finish()
        }
    }

    /**
     * Errors emitted by the check become false, and the catch handles exceptions thrown while
     * building or awaiting it.
     */
    private suspend fun shouldShowMandatoryUpdate(): Boolean = withContext(dispatcherProvider.io())  {
        try {
            // The reminder is not shown while a training recording is ongoing
            return@withContext BaseApplication.checkMandatoryUpdate()
                .map { mandatory -> mandatory && !trainingRecordingPreferences.isRecordingOngoing() }
                .onErrorReturnItem(false)
                .await()
        } catch (throwable: Throwable) {
            Logger.warn(TAG, "Mandatory update check failed", throwable)
            return@withContext false
        }
    }

    /**
     * A true result means the reminder was started and the given activity has already been
     * finished.
     */
    suspend fun checkAndLaunchIfNeeded(activity: Activity): Boolean {
        if (shouldShowMandatoryUpdate()) {
            showMandatoryReminder(activity)
            return true
        }
        return false
    }

    companion object {
        private const val TAG = "MandatoryUpdateHandler"
    }
}
