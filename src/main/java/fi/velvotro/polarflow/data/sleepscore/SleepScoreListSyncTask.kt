/*
 * Reconciles the sleep scores in a date range across three places: the training computer, the
 * remote service and the local database. It first collects an EntityListStatus from each place
 * that is available, then merges them into one set of dates. For each date it loads or creates the
 * local SleepScore and records where the score exists and which side to sync from. It then
 * launches a per-score SleepScoreSyncTask and returns the combined result of those futures.
 */
package fi.velvotro.polarflow.data.sleepscore

import fi.velvotro.polarflow.data.EntityListStatus
import fi.velvotro.polarflow.data.EntityReference
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask
import fi.velvotro.polarflow.sync.SyncTaskFuture
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.util.SyncUtils
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormatter
import org.joda.time.format.ISODateTimeFormat
import fi.velvotro.polarflow.models.sync.SyncTaskResult

class SleepScoreListSyncTask(private val service: SleepScoreService, private val from: LocalDate, private val to: LocalDate) : SyncTask() {

    val formatter: DateTimeFormatter = ISODateTimeFormat.dateTime()

    override fun getName(): String {
        return "SleepScoreListSyncTask"
    }

    override fun call(): SyncTaskResult {
        // Source flags: 1 = training computer, 2 = remote, 4 = local
        var remoteSleepScoresStatus = EntityListStatus(2, "SleepScore")
        val trainingComputerSleepScoresStatus = EntityListStatus(1, "SleepScore")
        val localSleepScoresStatus = EntityListStatus(4, "SleepScore")

        if (isRemoteAvailable) {
            try {
                // Dates are sent in UTC ISO format, and blockingGet stalls this task until the
                // remote answers.
                remoteSleepScoresStatus = service.getRemoteListStatus(user.remoteIdentifier, from.toString(ISODateTimeFormat.date().withZoneUTC()), to.toString(ISODateTimeFormat.date().withZoneUTC())).blockingGet() as EntityListStatus
            } catch (exception: Exception) {
                Logger.e("SleepScoreListSyncTask", "Failed to get sleep scores from Remote: $exception")
                // After a failure the remote is treated as unavailable for the rest of this run,
                // and its cleared status adds no dates.
                isRemoteAvailable = false
                remoteSleepScoresStatus.clear()
            }
        }

        // Local rows are listed even when marked deleted, so a deletion can take part in the
        // comparison.
        user.sleepScoreList.getSleepScores(from, to).forEach { sleepScore ->
            localSleepScoresStatus.add(sleepScore.date, sleepScore.lastModified, sleepScore.ecosystemIdentifier.toString(), null, sleepScore.isDeleted)
        }

        if (deviceAvailable && trainingComputer.isSleepScoreWriteSupported) {
            deviceManager.fillEntityListStatus(trainingComputerSleepScoresStatus, "SLEEPSCO", "SLEEPSCO.BPB")
            // Device entries outside the range are removed, so the device contributes only dates
            // that the other two lists also query.
            EntityListStatus.removeSyncedOutOfRangeDateEntities(trainingComputerSleepScoresStatus, from, to)
        } else {
            // A device that cannot write sleep scores is handled as absent for the rest of the
            // run.
            deviceAvailable = false
        }

        Logger.debug("SleepScoreListSyncTask", "* Status of the SleepScore at the domains:")
        Logger.debug("SleepScoreListSyncTask", trainingComputerSleepScoresStatus.toString())
        Logger.debug("SleepScoreListSyncTask", remoteSleepScoresStatus.toString())
        Logger.debug("SleepScoreListSyncTask", localSleepScoresStatus.toString())


        // Later putAll calls overwrite equal keys, but only dateString is read from each value, so
        // every key yields exactly one sync task.
        val uniqueDateEntities = HashMap<String, EntityReference>()
        uniqueDateEntities.putAll(trainingComputerSleepScoresStatus.entityRefs)
        uniqueDateEntities.putAll(remoteSleepScoresStatus.entityRefs)
        uniqueDateEntities.putAll(localSleepScoresStatus.entityRefs)

        val syncTasks = ArrayList<SyncTaskFuture>()
        var debugString = "* SleepScoreSyncTasks to be executed:\n"
        for (entity in uniqueDateEntities.values) {
            val dateString = entity.dateString
            val foundAtTrainingComputer = trainingComputerSleepScoresStatus.containsEntity(dateString)
            val foundAtRemote = remoteSleepScoresStatus.containsEntity(dateString)
            val foundAtLocal = localSleepScoresStatus.containsEntity(dateString)

            // A date found only on the device or only on the remote gets a new local row here, and
            // that row is saved immediately.
            val sleepScore = getOrCreateSleepScore(dateString)

            if (foundAtTrainingComputer) {
                sleepScore.devicePath = trainingComputerSleepScoresStatus.entityFor(dateString).getPath()
            }

            if (foundAtRemote) {
                sleepScore.ecosystemIdentifier = remoteSleepScoresStatus.entityFor(dateString).ecosystemId.toLong()
            }

            val trainingComputerLatestModified = SyncUtils.Companion.getLatestModified(foundAtTrainingComputer, trainingComputerSleepScoresStatus, dateString)
            val remoteLatestModified = SyncUtils.Companion.getLatestModified(foundAtRemote, remoteSleepScoresStatus, dateString)
            val localLatestModified = SyncUtils.Companion.getLatestModified(foundAtLocal, localSleepScoresStatus, dateString)

            sleepScore.syncFrom = SyncUtils.Companion.getSyncFrom(trainingComputerLatestModified, localLatestModified, remoteLatestModified)
            // The presence bits follow the flags above, so a score on the device and in local
            // storage gives 1 | 4 = 5.
            sleepScore.exists = (if (foundAtTrainingComputer) 1 else 0) or (if (foundAtRemote) 2 else 0) or if (foundAtLocal) 4 else 0

            if (!deviceAvailable) {
                // Without a device, bit 1 is added to syncFrom whatever the timestamps decided.
                sleepScore.syncFrom = sleepScore.syncFrom or 1
            }

            Logger.verbose("sleepScore", "foundAtDevice $foundAtTrainingComputer foundAtRemote $foundAtRemote foundAtLocal $foundAtLocal deviceModified $trainingComputerLatestModified remoteModified $remoteLatestModified localModified $localLatestModified sleepScore.syncFrom ${sleepScore.syncFrom}")

            syncTasks.add(launchSyncTask(sleepScore.syncTask(service), deviceAvailable, isRemoteAvailable))

            // The infix and binds tighter than !=, so this reads (exists and 1) != 0; deleted
            // scores are listed only when they are on the device.
            if (!sleepScore.isDeleted || sleepScore.exists and 1 != 0) {
                debugString += "* ${sleepScore.date} ${sleepScore.debugStringFromSyncFrom()} \n"
            }
        }
        Logger.debug("SleepScoreListSyncTask", debugString + "*************")

        return SyncTaskFuture.getResult(syncTasks)
    }

    /**
     * The fallback constructor persists a new SleepScore with its device path already set.
     */
    private fun getOrCreateSleepScore(date: String): SleepScore {
        return user.sleepScoreList.getSleepScore(date) ?: SleepScore(date)
    }

}
