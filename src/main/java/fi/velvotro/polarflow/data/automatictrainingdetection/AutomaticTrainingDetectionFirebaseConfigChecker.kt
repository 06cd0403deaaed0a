/*
 * Decides whether automatic training detection is allowed on a given device from a remote config
 * block list. The config is read on each call, and the first block-list entry whose model name
 * matches the device's model is used. The check returns DISABLED when the device's firmware is
 * listed in that entry, or when the version comparison against the entry's allVersionsBelow value
 * is positive. It returns FETCHING_FAILED when the config is missing or anything throws, and
 * ENABLED otherwise.
 */
package fi.velvotro.polarflow.data.automatictrainingdetection

import fi.velvotro.polarflow.core.remoteconfig.RemoteConfig
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.core.utils.VersionUtils
import fi.velvotro.polarflow.models.device.UserDevice

private const val TAG = "AutomaticTrainingDetectionFirebaseConfigChecker"

/**
 * ATD related Firebase config fetching and checking functionality
 *
 */

class AutomaticTrainingDetectionFirebaseConfigChecker(
    private val remoteConfig: RemoteConfig
) {
    fun getAutomaticTrainingDetectionSupportStatus(device: UserDevice): AutomaticTrainingDetectionRemoteConfigStatus {
        try {
            val automaticTrainingDetectionConfig = remoteConfig.getAutomaticTrainingDetectionConfig()
            if (automaticTrainingDetectionConfig == null) {
                Logger.warn(TAG, "Fetching Automatic Training Detection config from Firebase failed!")
                return AutomaticTrainingDetectionRemoteConfigStatus.FETCHING_FAILED
            }
            Logger.verbose(TAG, "Fetched automatic training detection config: ${automaticTrainingDetectionConfig.atdDisabled}")

            // Only the first entry for a model counts; a later duplicate entry for the same model
            // is never consulted.
            val deviceConfig = automaticTrainingDetectionConfig.atdDisabled.firstOrNull { config ->
                config.modelName == device.deviceSpec.modelName
            }

            // Either an exact firmware match in deviceVersions or a positive
            // compareVersionStrings(allVersionsBelow, firmware) result blocks the feature.
            if (deviceConfig != null && (
                        deviceConfig.deviceVersions.contains(device.firmwareVersion) ||
                                VersionUtils.compareVersionStrings(deviceConfig.allVersionsBelow, device.firmwareVersion) > 0
                        )
            ) {
                Logger.info(TAG, "Automatic Training Detection is blocked with FW ${device.firmwareVersion}")
                return AutomaticTrainingDetectionRemoteConfigStatus.DISABLED
            }
            // A model with no block-list entry is always enabled.
            return AutomaticTrainingDetectionRemoteConfigStatus.ENABLED
        } catch (e: Exception) {
            Logger.warn(TAG, "Error while checking Automatic Training Detection support status", e)
            return AutomaticTrainingDetectionRemoteConfigStatus.FETCHING_FAILED
        }
    }
}
