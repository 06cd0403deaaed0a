/*
 * Marks the stored sync info of a deleted sleep, SpO2 test or training session as deleted without
 * removing it. Each handler looks up the entry by its sync info type and the string form of the
 * date or time, then writes back a copy with deleted set to true. HealthConnectRepository.syncData
 * later reads the dao's deleted sync infos and removes their records from Health Connect. Sessions
 * that have no sync info, such as ones never synced, are left untouched.
 */
package fi.velvotro.polarflow.data.healthconnect

import app.repository.SessionDeletionHandler
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.models.healthconnect.SyncInfoType
import org.joda.time.DateTime
import org.joda.time.LocalDate

class HealthConnectMediatorImpl(
    private val healthConnectDao: HealthConnectDao
) : SessionDeletionHandler {

    override suspend fun onSleepDeleted(date: LocalDate) {
        Logger.verbose("HealthConnectMediator", "onSleepDeleted: $date")
        // The key is the ISO string of the Joda LocalDate, for example 2024-03-05, so it must
        // match the form used when the sync info was stored.
        val info = healthConnectDao.getSyncInfo(SyncInfoType.SLEEP, date.toString())
        if (info != null) {
            Logger.verbose("HealthConnectMediator", "onSleepDeleted: found info: $info")
            healthConnectDao.insertSyncInfo(info.copy(deleted = true))
        }
    }

    override suspend fun onSpo2TestDeleted(time: DateTime) {
        Logger.verbose("HealthConnectMediator", "onSpo2TestDeleted: $time")
        // DateTime.toString() includes the zone offset, so the same instant in a different zone
        // gives a different key and finds no entry.
        val info = healthConnectDao.getSyncInfo(SyncInfoType.SPO2, time.toString())
        if (info != null) {
            Logger.verbose("HealthConnectMediator", "onSpo2TestDeleted: found info: $info")
            healthConnectDao.insertSyncInfo(info.copy(deleted = true))
        }
    }

    override suspend fun onTrainingSessionDeleted(time: DateTime) {
        Logger.verbose("HealthConnectMediator", "onTrainingSessionDeleted: $time")
        val info = healthConnectDao.getSyncInfo(SyncInfoType.TRAINING_SESSION, time.toString())
        if (info != null) {
            Logger.verbose("HealthConnectMediator", "onTrainingSessionDeleted: found info: $info")
            healthConnectDao.insertSyncInfo(info.copy(deleted = true))
        }
    }
}
