/*
 * Declares how language-feature sync tasks are obtained: implementers must build a full sync task
 * from a user and training computer, while the device-id and date-range variants throw
 * UnsupportedOperationException unless overridden.
 */
package fi.velvotro.polarflow.data.deviceLanguage.synctask

import fi.velvotro.polarflow.data.User
import fi.velvotro.polarflow.data.trainingcomputer.TrainingComputer
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask
import org.joda.time.LocalDate

interface LanguageFeatureSync {
    fun getDefaultFullSyncTask(user: User, trainingComputer: TrainingComputer): SyncTask

    fun getDefaultFullSyncTask(deviceId: String): SyncTask =
            throw UnsupportedOperationException("Unsupported SyncTask for Language!")

    fun getDefaultRemoteSyncTask(fromDate: LocalDate, toDate: LocalDate): SyncTask =
            throw UnsupportedOperationException("Unsupported SyncTask for Language!")
}
