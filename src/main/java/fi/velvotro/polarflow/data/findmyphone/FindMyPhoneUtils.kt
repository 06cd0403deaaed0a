/*
 * Decides, for one device model and firmware version, whether Find my Phone and Find my Device are
 * enabled, disabled or unknown by reading the find-me block of the remote config. Both features
 * start as ENABLED. A missing config or any exception turns both into FETCHING_FAILED. Otherwise
 * each feature is checked separately against its own disable list, and only its own field in the
 * result changes.
 */
package fi.velvotro.polarflow.data.findmyphone

import fi.velvotro.polarflow.core.remoteconfig.RemoteConfig
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.core.utils.VersionUtils
import fi.velvotro.polarflow.models.remoteconfig_models.FindMyDeviceDisabled
import fi.velvotro.polarflow.models.remoteconfig_models.FindMyPhoneDisabled

object FindMyPhoneUtils {

    private const val TAG = "FindMyPhoneUtils"

    /**
     * Each feature has its own three-state enum with the same values, so callers can tell a
     * deliberate block (DISABLED) from a config that could not be read (FETCHING_FAILED).
     */
    enum class FindMyPhoneRemoteConfigStatus {
        ENABLED,
        DISABLED,
        FETCHING_FAILED,
    }

    enum class FindMyDeviceRemoteConfigStatus {
        ENABLED,
        DISABLED,
        FETCHING_FAILED,
    }

    /**
     * Result pair; both fields default to ENABLED, the state kept when no disable entry matches.
     */
    data class FindMeRemoteConfigStatus(
        val findMyPhoneStatus: FindMyPhoneRemoteConfigStatus = FindMyPhoneRemoteConfigStatus.ENABLED,
        val findMyDeviceStatus: FindMyDeviceRemoteConfigStatus = FindMyDeviceRemoteConfigStatus.ENABLED,
    )

    fun getFindMeSupportStatus(
        deviceModelName: String,
        firmwareVersion: String?,
        remoteConfig: RemoteConfig
    ): FindMeRemoteConfigStatus {
        try {
            val findMePhoneSupportState = FindMyPhoneRemoteConfigStatus.ENABLED
            val findMeDeviceSupportState = FindMyDeviceRemoteConfigStatus.ENABLED

            var findMeStates = FindMeRemoteConfigStatus(
                findMyPhoneStatus = findMePhoneSupportState,
                findMyDeviceStatus = findMeDeviceSupportState
            )

            var fetchedFindMeConfig = remoteConfig.findMeConfig

            // A null block is treated as a failed fetch rather than as nothing being disabled, and
            // both features report FETCHING_FAILED at once.
            if (fetchedFindMeConfig == null) {
                Logger.warn(TAG, "Fetching Find my Phone config from Firebase failed!")
                findMeStates = FindMeRemoteConfigStatus(
                    findMyPhoneStatus = FindMyPhoneRemoteConfigStatus.FETCHING_FAILED,
                    findMyDeviceStatus = FindMyDeviceRemoteConfigStatus.FETCHING_FAILED
                )
                return findMeStates
            }

            Logger.verbose(TAG, "Fetched find my phone config: ${fetchedFindMeConfig.findMyPhoneDisabled}")
            Logger.verbose(TAG, "Fetched find my device config: ${fetchedFindMeConfig.findMyDeviceDisabled}")

            // find returns the first entry whose modelName equals the model exactly, so when two
            // entries name the same model only the first is checked. No match leaves the phone
            // state ENABLED.
            var findMyPhoneDisabledInfo: FindMyPhoneDisabled? =
                fetchedFindMeConfig.findMyPhoneDisabled.find { it.modelName == deviceModelName }

            findMyPhoneDisabledInfo?.let {
                // The feature is blocked when the firmware is listed explicitly, or when
                // VersionUtils.compareVersionStrings returns a positive value for allVersionsBelow
                // against the firmware. For example, with deviceVersions ["2.0"], firmware "2.0"
                // is blocked by the first test alone.
                if (it.deviceVersions.contains(firmwareVersion) || VersionUtils.compareVersionStrings(it.allVersionsBelow, firmwareVersion) > 0) {
                    Logger.info(TAG, "Find my Phone is blocked with FW $firmwareVersion")
                    findMeStates = FindMeRemoteConfigStatus(
                        findMyPhoneStatus = FindMyPhoneRemoteConfigStatus.DISABLED,
                        findMyDeviceStatus = findMeStates.findMyDeviceStatus
                    )
                }
            }

            val findMyDeviceDisabledInfo: FindMyDeviceDisabled? =
                fetchedFindMeConfig.findMyDeviceDisabled.find { it.modelName == deviceModelName }

            findMyDeviceDisabledInfo?.let {
                if (it.deviceVersions.contains(firmwareVersion) || VersionUtils.compareVersionStrings(it.allVersionsBelow, firmwareVersion) > 0) {
                    Logger.info(TAG, "Find my Device is blocked with FW $firmwareVersion")
                    // Copies the phone state decided above, so disabling the device feature never
                    // resets a phone DISABLED.
                    findMeStates = FindMeRemoteConfigStatus(
                        findMyPhoneStatus = findMeStates.findMyPhoneStatus,
                        findMyDeviceStatus = FindMyDeviceRemoteConfigStatus.DISABLED
                    )
                }
            }

            return findMeStates
        } catch (exception: Exception) {
            Logger.error(TAG, "Error while fetching Find my Phone config from Firebase", exception)
            return FindMeRemoteConfigStatus(
                findMyPhoneStatus = FindMyPhoneRemoteConfigStatus.FETCHING_FAILED,
                findMyDeviceStatus = FindMyDeviceRemoteConfigStatus.FETCHING_FAILED
            )
        }
    }
}
