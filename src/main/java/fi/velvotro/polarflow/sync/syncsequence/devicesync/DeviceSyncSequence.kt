/*
 * Runs the full device sync. Before execution it starts an analytics event and stores whether the
 * device supports voice feedback. The task list is, in order, a default full sync for the current
 * device, a device-specific top-level sequence (the Loop variant for LOOP and LOOP2 models), a
 * one-time initial sequence and a service sequence. After execution it flattens the nested task
 * results into a map and saves it to the executed-syncs container. It then broadcasts a finish
 * intent, records the sync time, completes the analytics event, and may schedule or announce a
 * firmware update. onPreExecute creates the analytics event that onPostExecute completes.
 */
package fi.velvotro.polarflow.sync.syncsequence.devicesync

import android.content.Intent
import androidx.core.app.NotificationManagerCompat
import androidx.core.util.Pair
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import fi.velvotro.polarflow.BaseApplication
import fi.velvotro.polarflow.core.deprecatedsync.utils.DeviceSyncAnalyticsEvent
import fi.velvotro.polarflow.core.sync.executedsyncs.ExecutedSyncsContainer
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.voicefeedback.TrainingVoiceFeedbackUtils
import fi.velvotro.polarflow.db.UserDataRepository
import fi.velvotro.polarflow.models.common.DeviceModel
import fi.velvotro.polarflow.models.device.CurrentDeviceProvider
import fi.velvotro.polarflow.models.device.SyncTriggerSource
import fi.velvotro.polarflow.models.device.SyncTriggers
import fi.velvotro.polarflow.models.notifications.NotificationData
import fi.velvotro.polarflow.models.notifications.NotificationType
import fi.velvotro.polarflow.models.sync.SyncSequenceResult
import fi.velvotro.polarflow.models.sync.SyncTaskResult
import fi.velvotro.polarflow.sync.LegacySyncTask
import fi.velvotro.polarflow.sync.SyncProgressLegacyAccess
import fi.velvotro.polarflow.sync.SyncScheduler
import fi.velvotro.polarflow.sync.syncsequence.AbstractSyncSequence
import fi.velvotro.polarflow.sync.syncsequence.SyncResultsHolder
import fi.velvotro.polarflow.sync.syncsequence.devicesync.loop.DeviceSequenceForLoop
import io.reactivex.rxjava3.processors.BehaviorProcessor
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime

class DeviceSyncSequence(
    private val serviceSyncProgressProcessor: BehaviorProcessor<Any>,
    private val executedSyncsContainer: ExecutedSyncsContainer,
    private val hiltEntryPoint: LegacySyncTask.SyncTaskComponent,
    private val firmwareUpdateLauncher: SyncScheduler,
    private val syncProgressAccessor: SyncProgressLegacyAccess.ProviderListener,
    private val currentDeviceProvider: CurrentDeviceProvider,
    private val syncTriggers: SyncTriggers?
) : AbstractSyncSequence() {

    /**
     * Set by initSyncAnalytics. While it is still null, logSyncResult records nothing.
     */
    private var syncAnalytics: DeviceSyncAnalyticsEvent? = null

    private fun initSyncAnalytics() {
        val currentDevice = currentDeviceProvider.get()
        // replace removes every "Polar " occurrence from the model name before it goes into the
        // analytics label.
        val deviceModelInfo = java.lang.String.format(
            "%s/%s",
            currentDevice.modelName.replace("Polar ", "") ?: "",
            "",
            currentDevice.firmwareVersion ?: "-"
        )
        syncAnalytics = DeviceSyncAnalyticsEvent(hiltEntryPoint.analytics, deviceModelInfo)
        syncAnalytics?.start()
    }

    private fun logSyncResult(result: SyncTaskResult) {
        syncAnalytics?.let { analyticsEvent ->
            val failedSyncTasksLogMessage: String = createFailedSyncTasksLog()
            // The event started in initSyncAnalytics is closed with the result's validity and a
            // log of the failed tasks.
            analyticsEvent.completeWithMessage(result.isValid(), failedSyncTasksLogMessage)
        }
    }

    override fun getAdditionalInfo(): String {
        return currentDeviceProvider.get().let { "${it.modelName} ${it.uuid.deviceId}" }
    }

    override val name: String get() = "DeviceSync"

    override fun getSyncTaskSequence(): List<SyncTaskInfo> {
        val currentDevice = currentDeviceProvider.get()

        // Used only for the debug log; the branch below repeats the same model check.
        val isLoopDevice = currentDevice.deviceModel == DeviceModel.LOOP || currentDevice.deviceModel == DeviceModel.LOOP2
        Logger.debug(TAG, "getSyncTaskSequence(): isLoopDevice == $isLoopDevice")

        val list: MutableList<SyncTaskInfo> = mutableListOf()

        val topLevelSequence: DeviceSyncSequence2
        if (currentDevice.deviceModel == DeviceModel.LOOP || currentDevice.deviceModel == DeviceModel.LOOP2) {
            topLevelSequence = DeviceSequenceForLoop(hiltEntryPoint)
        } else {
            Logger.debug(TAG, "DeviceSequence (not loop)")
            // True only if at least one trigger has source USER. A null trigger holder or a null
            // list counts as false.
            val isUserSyncTriggered = syncTriggers?.syncTriggerList?.any { it.source == SyncTriggerSource.USER } ?: false
            topLevelSequence = DeviceSyncSequence2(
                hiltEntryPoint,
                false,
                isUserSyncTriggered
            )
        }

        // The list order is the execution order: the default full sync for this device first, then
        // the top-level sequence.
        list += getSyncTaskInfo(hiltEntryPoint.syncTaskProvider.getDefaultFullSyncTask(currentDevice.uuid), false, true)
        // The top-level sequence is handed to the progress listener before it is queued, so its
        // progress can be observed once it runs.
        syncProgressAccessor.onProviderAvailable(topLevelSequence)
        list += getSyncTaskInfo(topLevelSequence, false, true)

        // The initial sequence is added only while the "initial_sync_run" flag is false; a missing
        // flag also counts as false. It wraps the same top-level sequence instance.
        if (!hiltEntryPoint.trainingPlanRepository.getBoolean("initial_sync_run", false)) {
            list += getSyncTaskInfo(InitialSyncSequence(topLevelSequence, serviceSyncProgressProcessor, hiltEntryPoint), false, true)
        }

        // The service sequence is always appended last, after any device-side work.
        list += getSyncTaskInfo(ServiceSequence(hiltEntryPoint), false, false)
        list.forEach { Logger.verbose(TAG, "- ${it.task.name}") }
        return list
    }

    override fun onPostExecute(result: SyncTaskResult) {
        Logger.debug(TAG, "onPostExecute: result: $result")

        // runBlocking holds this thread until the flattened results are stored, so they are saved
        // before the finish broadcast goes out.
        runBlocking {
            executedSyncsContainer.setSynced(buildSyncResult())
        }

        val intent = Intent("fi.velvotro.polarflow.sync.syncsequence.deviceandservicesync.FULL_SYNC_FINISHED")
        intent.putExtra("fi.velvotro.polarflow.sync.syncsequence.deviceandservicesync.SYNC_SUCCESS", result.isValid())
        intent.putExtra(
            "fi.velvotro.polarflow.sync.syncsequence.deviceandservicesync.DEVICE_SYNC_SEQUENCE_SUCCESS",
            deviceSyncSuccessful()
        )

        logger.appendBracketed("Send ACTION_FULL_SYNC_FINISHED intent").flush()
        LocalBroadcastManager.getInstance(BaseApplication.instance).sendBroadcast(intent)

        // The sync time is recorded after every run, whether or not the result is valid.
        UserDataRepository.getInstance().setSyncTime(DateTime(System.currentTimeMillis()))

        logSyncResult(result)

        val currentDevice = hiltEntryPoint.currentDeviceProvider.get()
        // Read back from the intent, so this equals the deviceSyncSuccessful() value put there
        // above.
        val deviceSyncSequenceSuccess = intent.getBooleanExtra(
            "fi.velvotro.polarflow.sync.syncsequence.deviceandservicesync.DEVICE_SYNC_SEQUENCE_SUCCESS",
            false
        )
        // Priority is 0 after a successful device sequence and 1 otherwise. It is passed to the
        // firmware update scheduler.
        val updatePriority = if (deviceSyncSequenceSuccess) 0 else 1
        val isUpdateAvailable = currentDevice.firmwareUpdateInfo != null
        val isUpdateMandatory = currentDevice.firmwareUpdateInfo?.mandatoryFirmware ?: false
        // Only a pending firmware update switches the ALLERO mode, set according to whether the
        // update is mandatory.
        if (isUpdateAvailable) {
            deviceManager.setAlleroMode(isUpdateMandatory)
        }

        val deviceSupportsFirmwareUpdate: Boolean = currentDevice.deviceSpec.isFtuSupportedDevice
        Logger.debug(
            TAG,
            "Update needed: $isUpdateAvailable, update mandatory: $isUpdateMandatory, supports FWU: $deviceSupportsFirmwareUpdate"
        )
        // An update is offered only when the device supports firmware updates, an update exists,
        // no task was cancelled, and the device sequence succeeded or the update is mandatory. For
        // example, a failed sync with a mandatory update still proceeds, with priority 1.
        if (deviceSupportsFirmwareUpdate &&
            isUpdateAvailable &&
            !checkWasAnySyncTaskCancelled() &&
            (deviceSyncSequenceSuccess || isUpdateMandatory)
        ) {
            Logger.debug(TAG, "Received ACTION_FULL_SYNC_FINISHED")

            val disableNotifications = !NotificationManagerCompat.from(BaseApplication.getContext()).areNotificationsEnabled()
            // If notifications are disabled, nothing happens. Otherwise a foreground app schedules
            // the update directly, while a background app only shows a firmware update
            // notification.
            if (!disableNotifications) {
                if (BaseApplication.isAppInForeground()) {
                    firmwareUpdateLauncher.scheduleSync(
                        BaseApplication.getContext(),
                        currentDevice,
                        hiltEntryPoint.notificationServiceManager,
                        hiltEntryPoint.flowNotificationManager,
                        deviceManager,
                        updatePriority,
                        false,
                        false,
                    )
                } else {
                    hiltEntryPoint.flowNotificationManager.showNotification(
                        NotificationData(
                            NotificationType.FIRMWARE_UPDATE,
                            DateTime(),
                            "",
                            null,
                            false,
                            false
                        )
                    )
                }
            }
        }
    }

    override fun onPreExecute() {
        Logger.debug(TAG, "onPreExecute")
        val currentDevice = currentDeviceProvider.get()
        // Analytics starts before the voice feedback lookup, so a failure in that lookup cannot
        // stop the event from being created.
        initSyncAnalytics()
        try {
            // A null availability leaves the stored value untouched. Any exception is logged and
            // does not abort the sync.
            TrainingVoiceFeedbackUtils.getVoiceFeedbackAvailabilityForTc(
                deviceManager,
                currentDevice,
                hiltEntryPoint.remoteConfig
            )?.let {
                runBlocking {
                    hiltEntryPoint.getVoiceFeedbackRepository().setVoiceFeedbackSupportedByDevice(currentDevice.uuid, it)
                }
            }
        } catch (e: Exception) {
            Logger.error(TAG, "Failed to resolve voice feedback availability", e)
        }
    }

    /**
     * Recurses into nested SyncResultsHolder entries, so only leaf tasks come out. Each leaf is
     * paired as (task name, result), in depth-first order.
     */
    fun flattenResults(sequence: SyncResultsHolder): List<Pair<String, SyncTaskResult>> = sequence.results.flatMap {
        val result = it.first
        if (result is SyncResultsHolder) {
            flattenResults(result)
        } else {
            listOf(Pair(result.name, it.second))
        }
    }

    /**
     * Leaf results are keyed by task name. If two leaves share a name, the later one in
     * flattenResults order overwrites the earlier one.
     */
    fun buildSyncResult(): SyncSequenceResult =
        flattenResults(this)
            .fold(ConcurrentHashMap<String, SyncTaskResult>(), { map, pair ->
                map[pair.first] = pair.second
                map
            })
            .let { SyncSequenceResult(it) }

    companion object {
        private const val TAG = "DeviceSync"
    }
}
