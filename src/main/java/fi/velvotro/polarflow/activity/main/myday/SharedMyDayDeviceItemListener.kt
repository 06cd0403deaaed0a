/*
 * Turns taps on the My Day device item into actions that depend on the device state. A short tap
 * opens device settings, and a long tap starts a background sync of the current user. Stopping a
 * recording follows the device's exercise status: longer recordings are stopped and saved straight
 * away, and shorter ones ask the user whether to save or delete. Taps while the state is Recording
 * do nothing. The background sync runs in a scope that this listener owns; the stop flow runs in
 * the fragment's lifecycle scope.
 */
package fi.velvotro.polarflow.activity.main.myday

import android.content.DialogInterface
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.dispatch.DispatcherSet
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.BaseActivity
import fi.velvotro.polarflow.activity.main.settings.DeviceSettingsViewPagerActivity
import fi.velvotro.polarflow.core.analytics.Analytics
import fi.velvotro.polarflow.core.device.SyncStalenessMonitor
import fi.velvotro.polarflow.core.deviceexerciserecording.DeviceExerciseRecordingManager
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.user.UserSync
import fi.velvotro.polarflow.models.device.DeviceInformation
import fi.velvotro.polarflow.util.findActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.joda.time.LocalDateTime

class SharedMyDayDeviceItemListener(
    private val analytics: Analytics,
    private val dispatcherProvider: DispatcherSet,
    private val userSync: UserSync,
    private val deviceInformationMyDayRepository: SyncStalenessMonitor,
    private val deviceExerciseRecordingManager: DeviceExerciseRecordingManager
) {

    /**
     * Built on the first long-click sync. The SupervisorJob stops one failed sync from cancelling
     * the scope, so later launches still run.
     */
    private val scope by lazy {
        createCoroutineScope()
    }

    private fun SharedMyDayDeviceItemListener.createCoroutineScope(): CoroutineScope {
        return CoroutineScope(dispatcherProvider.io + SupervisorJob())
    }

    fun handleDeviceClick(fragment: Fragment, deviceState: DeviceInformation.DeviceState) {
        when (deviceState) {
            is DeviceInformation.DeviceState.Default -> {
                startDeviceSettings(fragment)
            }

            is DeviceInformation.DeviceState.FirmwareUpdateAvailable -> {
                startDeviceSettings(fragment)
            }

            is DeviceInformation.DeviceState.Recording -> {
            }
        }
    }

    fun handleDeviceLongClick(deviceState: DeviceInformation.DeviceState) {
        when (deviceState) {
            is DeviceInformation.DeviceState.Default -> {
                syncDevice()
            }

            is DeviceInformation.DeviceState.FirmwareUpdateAvailable -> {
                syncDevice()
            }

            is DeviceInformation.DeviceState.Recording -> {
            }
        }
    }

    fun onDeviceStopRecording(fragment: Fragment, deviceInformation: DeviceInformation) {
        Logger.debug(TAG, "Stop recording")
        // Tied to the fragment's lifecycle, so collection and any pending save or delete are
        // cancelled when that lifecycle is destroyed.
        fragment.lifecycleScope.launch(dispatcherProvider.io) {
            // takeWhile ends collection at the first status without a start time, meaning no
            // recording is active. Every status with a start time runs the check below again.
            deviceExerciseRecordingManager.getExerciseStatusForDeviceId(deviceInformation?.deviceSession?.polarDeviceId).takeWhile { status -> status.startTime != null }
                .collect { status ->
                    // Recordings running longer than ten minutes are saved without asking
                    val startTimeDetected: LocalDateTime? = status.startTime?.toLocalDateTime()?.plusMillis(600000L.toInt())
                    // Example: a start at 10:00 gives a threshold of 10:10. At 10:12 the recording
                    // is saved with no dialog; at 10:05 the dialog is shown instead.
                    if (LocalDateTime.now().isAfter(startTimeDetected)) {
                        deviceExerciseRecordingManager.sendStopExerciseQuery(true, deviceInformation.deviceSession)
                    } else {
                        // This launch runs in the collecting coroutine's scope, so the query goes
                        // out on the io dispatcher rather than the main thread that runs the click
                        // callback. True means keep the recording.
                        val saveClickListener = DialogInterface.OnClickListener { _, _ ->
                            launch {
                                deviceExerciseRecordingManager.sendStopExerciseQuery(true, deviceInformation.deviceSession)
                            }
                        }
                        // False is sent for the delete choice, in the same scope as the save
                        // listener.
                        val deleteClickListener = DialogInterface.OnClickListener { _, _ ->
                            launch {
                                deviceExerciseRecordingManager.sendStopExerciseQuery(false, deviceInformation.deviceSession)
                            }
                        }
                        // Dialog views must be built on the main thread.
                        withContext(Dispatchers.Main) {
                            // If the context is gone or is not a BaseActivity, no dialog appears
                            // and no stop query is sent.
                            val baseActivity: BaseActivity? = fragment.context?.findActivity() as? BaseActivity
                            baseActivity?.makeInputDialog(fragment.context?.getString(R.string.start_exercise_input_dialog_title),
                                    fragment.context?.getString(R.string.start_exercise_input_dialog_message),
                                    R.string.input_dialog_regular_positive_button, saveClickListener,
                                    R.string.input_dialog_regular_negative_button, deleteClickListener, null)
                        }
                    }
                }
        }
    }

    private fun startDeviceSettings(fragment: Fragment) {
        analytics.logSimpleEvent(Analytics.AnalyticsEvents.ANALYTICS_EVENT_MY_DAY_DEVICE_INFO_CLICK)
        val intent = Intent(fragment.context, DeviceSettingsViewPagerActivity::class.java)
        // Started from the host activity, so the result goes to the activity's onActivityResult,
        // not the fragment's.
        fragment.requireActivity().startActivityForResult(intent, 2)
    }

    private fun syncDevice() {
        analytics.logSimpleEvent(Analytics.AnalyticsEvents.ANALYTICS_EVENT_MY_DAY_DEVICE_INFO_LONG_CLICK)
        scope.launch {
            userSync.syncCurrentUser()
        }
        // This runs right after the launch, without waiting for the sync to finish or succeed.
        deviceInformationMyDayRepository.resetSyncOutdated()
    }

    companion object {
        private const val TAG = "MyDayDeviceItemListenerImpl"
    }
}
