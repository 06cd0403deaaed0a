/*
 * Reacts once to the database status flags that FlowDatabase leaves after initialization. It logs
 * an analytics event for the encryption outcome, and it logs the user out when the key was wrong
 * or lost or the database was wiped. check reads both static flags and returns early when neither
 * has anything to report. Otherwise it handles them and then resets them, so a later call does not
 * react again.
 */
package fi.velvotro.polarflow.db

import app.dispatch.DispatcherSet
import fi.velvotro.polarflow.core.analytics.Analytics
import fi.velvotro.polarflow.core.database.room.EncryptionStatus
import fi.velvotro.polarflow.core.database.room.FlowDatabase
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.sso.SingleSignOnManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DatabaseStatusHandler(
    private val analytics: Analytics,
    private val singleSignOnManager: SingleSignOnManager,
    private val dispatcherProvider: DispatcherSet
) {

    fun check() {
        val encryptionStatus = FlowDatabase.encryptionStatus
        val databaseWipedOnInitialization = FlowDatabase.databaseWipedOnInitialization

        // A null status with no wipe means initialization went normally, and both flags are
        // already in their reset state.
        if (encryptionStatus == null && !databaseWipedOnInitialization) {
            // No need to react
            return
        }

        Logger.debug(
            "DatabaseReporter",
            "Handling database initialization status. EncryptionStatus: $encryptionStatus, database was wiped: $databaseWipedOnInitialization"
        )

        // The two OK statuses only report an event; null and any other status fall through to
        // else.
        when (encryptionStatus) {
            EncryptionStatus.OK_WAS_REKEYED ->
                analytics.logSimpleEvent(Analytics.AnalyticsEvents.ANALYTICS_EVENT_DATABASE_REKEYED)

            EncryptionStatus.OK_WAS_UNENCRYPTED ->
                analytics.logSimpleEvent(Analytics.AnalyticsEvents.ANALYTICS_EVENT_DATABASE_NOT_ENCRYPTED)

            EncryptionStatus.WRONG_KEY -> {
                analytics.logSimpleEvent(Analytics.AnalyticsEvents.ANALYTICS_EVENT_DATABASE_KEY_WRONG)
                // A fresh scope tied to no lifecycle makes the logout fire-and-forget on the IO
                // dispatcher, so check returns before logOut finishes.
                CoroutineScope(dispatcherProvider.io()).launch {
                    singleSignOnManager.logOut()
                }
            }

            EncryptionStatus.LOST_KEY -> {
                analytics.logSimpleEvent(Analytics.AnalyticsEvents.ANALYTICS_EVENT_DATABASE_KEY_LOST)
                CoroutineScope(dispatcherProvider.io()).launch {
                    singleSignOnManager.logOut()
                }
            }

            else -> Unit
        }

        // This check is independent of the status, so a wrong or lost key together with a wipe
        // launches logOut twice.
        if (databaseWipedOnInitialization) {
            // The flag is cleared before the logout is launched, so a repeated check does not
            // start another one.
            FlowDatabase.databaseWipedOnInitialization = false
            CoroutineScope(dispatcherProvider.io()).launch {
                singleSignOnManager.logOut()
            }
        }
        FlowDatabase.encryptionStatus = null
    }
}
