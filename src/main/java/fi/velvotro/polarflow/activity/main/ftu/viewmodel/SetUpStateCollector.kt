/*
 * Collects first-time-setup states from a flow and turns each one into a view model state event or
 * a one-off side effect. Progress updates pass straight through. A completion records the
 * registration result, routes by device model and success, then cancels the collecting coroutine's
 * job so no later states are handled. Connection timeouts and disconnects close the view. The TAG
 * declared here is also used by the FTU view model extension functions in this package.
 */
package fi.velvotro.polarflow.activity.main.ftu.viewmodel

import fi.velvotro.polarflow.core.device.ftu.FtuState
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.models.common.DeviceModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.job
import kotlin.coroutines.coroutineContext

internal class SetUpStateCollector(
    private val viewModel: FtuViewModel,
) : FlowCollector<FtuState> {

    override suspend fun emit(value: FtuState) = when (value) {
        is FtuState.SetUpInProgress -> {
            Logger.debug(TAG, "SetUpInProgress state received, progress: ${value.progress}")
            viewModel.state.setState(FtuEvent.OnSetUpProgressUpdate(value.progress))
        }
        is FtuState.Completed -> {
            Logger.debug(TAG, "Completed state received")

            viewModel.state.setState(FtuEvent.OnSetUpCompleted(value.registrationResult))

            // Order matters: WEAR and OH1 are checked before success, so those models take their
            // own path even when registration failed.
            when {
                value.registrationResult.device?.deviceModel == DeviceModel.WEAR -> {
                    Logger.debug(TAG, "Emitting OpenWearDeviceSetUpDonePage")
                    viewModel.eventFlow.emit(FtuSideEffect.OpenWearDeviceSetUpDonePage)
                }
                value.registrationResult.device?.deviceModel == DeviceModel.OH1 -> {
                    Logger.debug(TAG, "Device is OH1 -> skipping device settings")
                    // OH1 goes straight to save-and-sync instead of the settings page.
                    viewModel.state.setState(FtuEvent.OnSaveAndSyncClicked)
                }
                value.registrationResult.success -> {
                    Logger.debug(TAG, "Emitting OpenDeviceSettingsPage")
                    viewModel.eventFlow.emit(FtuSideEffect.OpenDeviceSettingsPage(value.registrationResult.device))
                }
                else -> {
                    Logger.debug(TAG, "Something went wrong. Emitting CloseView")
                    delay(1000)
                    viewModel.state.setState(FtuEvent.OnCloseView)
                }
            }
            // Cancel the collection after the setUp has completed
            coroutineContext.job.cancel()
        }
        FtuState.ConnectTimeout -> {
            Logger.debug(TAG, "ConnectTimeout state received")
            viewModel.state.setState(FtuEvent.OnCloseView)
        }
        FtuState.DeviceDisconnected -> {
            Logger.debug(TAG, "DeviceDisconnected state received")
            viewModel.state.setState(FtuEvent.OnCloseView)
        }
    }
}

internal const val TAG = "FtuViewModel"
