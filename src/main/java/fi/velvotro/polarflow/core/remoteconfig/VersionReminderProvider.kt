/*
 * Decides whether to remind the user of a recommended app update, using a stored last-reminder
 * date and the remote version check. The suspend check runs on the IO dispatcher, and the Rx
 * method wraps it in a Single for callers that do not use coroutines.
 */
package fi.velvotro.polarflow.core.remoteconfig

import android.content.Context
import app.dispatch.DispatcherSet
import fi.velvotro.polarflow.core.utils.VersionUtils
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.rx3.awaitSingleOrNull
import kotlinx.coroutines.rx3.rxSingle
import kotlinx.coroutines.withContext
import org.joda.time.LocalDate
import preferences.VersionPreferences

class VersionReminderProvider(
    private val context: Context,
    private val versionPreferences: VersionPreferences,
    private val remoteConfig: RemoteConfig,
    private val dispatcherProvider: DispatcherSet,
) {

    suspend fun shouldShowReminder(): Boolean = withContext(dispatcherProvider.io) {
        val today = LocalDate.now()
        val lastReminderDate = versionPreferences.getLastReminderDate()

        // The reminder is shown at most once per day
        if (lastReminderDate == null || lastReminderDate.isBefore(today)) {
            // A failing version check is turned into completion, so it gives null and the result
            // is false. The date is saved only when an update is recommended, so a day without one
            // can still show a reminder later that day.
            remoteConfig.getVersionCheck().onErrorComplete().awaitSingleOrNull()
                ?.takeIf { versionCheck -> VersionUtils.isRecommendedUpdateAvailable(context, versionCheck) }
                ?.also { versionPreferences.saveReminderDate(today) } != null
        } else {
            false
        }
    }

    fun shouldShowReminderRx(): Single<Boolean> = rxSingle { shouldShowReminder() }
}
