/*
 * Lists the states a first-time device setup can report: disconnected, connect timeout, progress
 * as a Float, and completion with the registration result.
 */
package fi.velvotro.polarflow.core.device.ftu

import fi.velvotro.polarflow.data.deviceregistration.DeviceRegistrationResult

sealed class FtuState {
    data object DeviceDisconnected : FtuState()
    data class SetUpInProgress(val progress: Float) : FtuState()
    data object ConnectTimeout : FtuState()
    data class Completed(val registrationResult: DeviceRegistrationResult) : FtuState()
}
