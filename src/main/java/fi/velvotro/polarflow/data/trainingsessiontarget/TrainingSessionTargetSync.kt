package fi.velvotro.polarflow.data.trainingsessiontarget

import app.calendarsync.TrainingSessionTargetCalendarMergeSyncTask
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.models.common.DeviceUuid
import fi.velvotro.polarflow.models.sync.SyncTaskResult
import fi.velvotro.polarflow.models.trainingsessiontarget.DeviceTargetReferences
import fi.velvotro.polarflow.models.trainingsessiontarget.RemoteTargetReferences
import fi.velvotro.polarflow.models.widgetmodels.WidgetType
import fi.velvotro.polarflow.sync.LegacySyncTask
import kotlinx.coroutines.runBlocking
import org.joda.time.LocalDate

class TrainingSessionTargetSync {

    private suspend fun loadDeviceReferences(from: LocalDate, to: LocalDate) =
        dev.getReferences(from, to)

    private suspend fun emptyDeviceReferences(): DeviceTargetReferences {
        return DeviceTargetReferences()
    }

    private suspend fun loadLocalReferences(from: LocalDate, to: LocalDate) =
        dao.getReferences(from, to)

    private suspend fun loadRemoteReferences(from: LocalDate, to: LocalDate) =
        getRemoteReferences(from, to)

    private suspend fun emptyRemoteReferences(): RemoteTargetReferences = RemoteTargetReferences()

    fun createMoveTargetSyncTask(
        ecosystemId: Long,
        newStartTime: String
    ): LegacySyncTask = object : LegacySyncTask() {

        override fun call(): SyncTaskResult {
            // Any exception from the move or the launch becomes Failed after a warning is logged,
            // so call never throws an Exception to its caller.
            return try {
                // Blocks the calling thread until the suspend work finishes, because call is not a
                // suspend function.
                runBlocking {
                    moveTarget(ecosystemId, newStartTime)

                    // The calendar merge is launched only after the move has returned, so it never
                    // merges a target that is still at its old start time.
                    launchSyncTask(TrainingSessionTargetCalendarMergeSyncTask(), false, false)

                    return@runBlocking SyncTaskResult.Success(false, false, syncFeatures)
                }
            } catch (e: Exception) {
                Logger.warn("TrainingSessionTargetSync", name + " failed", e)
                return SyncTaskResult.Failed
            }
        }

        override fun getName(): String {
            return "MovedTargetSyncTask"
        }
    }

    fun createSyncTask(
        from: LocalDate?,
        to: LocalDate?,
        deviceUuid: DeviceUuid?
    ): LegacySyncTask = object : LegacySyncTask() {

        override fun call(): SyncTaskResult {
            return try {
                runBlocking {
                    // Either bound may be null. decideSyncDatesRange supplies the range used for
                    // all loads and writes.
                    val (syncFrom, syncTo) = decideSyncDatesRange(from, to)

                    // Writing to the device requires a connected device that supports target writes
                    val writeToDeviceSupported = deviceUuid != null &&
                        deviceAvailable &&
                        isTargetWriteSupportedByDevice(deviceUuid)

                    // Skipped only when there is nowhere to push targets: neither a connected
                    // device that supports target writes nor the remote. One of the two is enough
                    // to run the sync.
                    val result = when {
                        !writeToDeviceSupported && !isRemoteAvailable -> {
                            SyncTaskResult.Skipped
                        }

                        else -> {
                            syncTargets(
                                deviceUuid,
                                writeToDeviceSupported,
                                isRemoteAvailable,
                                syncFrom,
                                syncTo
                            )
                        }
                    }

                    // Runs whatever the sync result was, including Skipped, so the widget and
                    // calendar merge follow every completed run. An exception thrown before this
                    // line skips both.
                    widgetSync.updateWidget(WidgetType.TRAINING_WIDGET)

                    launchSyncTask(TrainingSessionTargetCalendarMergeSyncTask(), false, false)

                    result
                }
            } catch (e: Exception) {
                Logger.warn(name, "$name failed", e)
                SyncTaskResult.Failed
            }
        }

        override fun getName() = "TrainingSessionTargetSyncTask"
    }
}
