package fi.velvotro.polarflow.activity.main.ftu.viewmodel

import androidx.lifecycle.asFlow
import fi.velvotro.polarflow.data.automatictrainingdetection.AutomaticTrainingDetectionRemoteConfigStatus
import fi.velvotro.polarflow.models.device.UserDevice
import kotlinx.coroutines.flow.first

/**
 * ATD needs both the remote config status to be ENABLED and the device's own support flag; either
 * missing gives false.
 */
internal suspend fun FtuViewModel.isAtdSupported(userDevice: UserDevice?): Boolean {
    if (userDevice == null) return false

    // Check if ATD is enabled in remote config for the device
    val supportStatus = atdFirebaseConfigChecker
        .getAutomaticTrainingDetectionSupportStatus(userDevice)
    if (supportStatus != AutomaticTrainingDetectionRemoteConfigStatus.ENABLED) return false

    // Check if ATD is supported for device specifically
    return deviceRepository.getSupportsAutomaticTrainingDetection(userDevice.uuid)
        .asFlow()
        .first() == true
}
