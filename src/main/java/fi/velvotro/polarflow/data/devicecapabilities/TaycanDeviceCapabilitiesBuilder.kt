/*
 * Builds the capability description for this device by taking the shared default builder from the
 * base class and overriding a set of fields. The display items come from the
 * TaycanTrainingDisplayItemResolver handed to the superclass. That resolver returns the same list
 * for every version. Two fields depend on firmware: backup text support starts at 2.0.1, and
 * assisted GPS moves from a single data file to multiple data files at 2.0.2.
 */
package fi.velvotro.polarflow.data.devicecapabilities

import fi.velvotro.remote.representation.mobile.protobuf.DeviceCapabilities.PbAssistedGPSSyncCapability
import fi.velvotro.remote.representation.mobile.protobuf.DeviceCapabilities.PbDashboardCapability
import fi.velvotro.remote.representation.mobile.protobuf.DeviceCapabilities.PbDefaultApplicationView
import fi.velvotro.remote.representation.mobile.protobuf.DeviceCapabilities.PbDeviceCapabilities.Builder
import fi.velvotro.remote.representation.mobile.protobuf.DeviceCapabilities.PbDeviceDisplayType
import fi.velvotro.remote.representation.mobile.protobuf.DeviceCapabilities.PbSportProfileCapability
import fi.velvotro.remote.representation.mobile.protobuf.DeviceCapabilities.PbTrainingLoadProCapability
import fi.velvotro.remote.representation.protobuf.Structures.PbVersion
import java.util.EnumSet

/**
 * The resolver is created here and passed to the base class, which exposes it as
 * trainingDisplayItemResolver together with deviceVersion.
 */
class TaycanDeviceCapabilitiesBuilder(deviceVersion: PbVersion) :
    DeviceCapabilitiesBuilder(deviceVersion, TaycanTrainingDisplayItemResolver()) {

    override fun getPbDeviceCapabilitiesBuilder(): Builder {
        // apply runs on the default builder, so every assignment below replaces a default value.
        // Any field not named here keeps whatever getDefaultPolarOsBuilder set.
        return getDefaultPolarOsBuilder().apply {
            supportsWeatherForecast = true
            defaultApplicationView = PbDefaultApplicationView.VIEW_TRAINING
            displayType = PbDeviceDisplayType.CAPELLA_ROUND_FLAT_BOTTOM

            // The resolver's list is handed to the base-class helper together with this builder.
            // The version argument is passed but ignored by this device's resolver.
            addSupportedDisplayItems(
                this,
                trainingDisplayItemResolver.getTrainingDisplayItems(deviceVersion)
            )

            dayCountToWriteFuture = 35
            dayCountToWritePast = 14
            dayFolderDeleteThreshold = 14
            allowsTrainingLoadDisplay = true
            trainingLoadProCapability = PbTrainingLoadProCapability.TRAINING_LOAD_PRO
            supportsBreathingExercise = true
            addAllDashboardCapability(getDashboardCapabilities())
            // Set in both cases, so the default is always replaced: true from 2.0.1 on, false for
            // anything older.
            supportsBackupTxt = isVersionAtLeast(major = 2, minor = 0, patch = 1)
            // Single-file sync is the baseline. The check at the end of this block upgrades it, so
            // this line must stay before that check, or newer firmware would be set back to
            // single-file.
            assistedGpsSupportCapability = PbAssistedGPSSyncCapability.ASSISTED_GPS_SYNC_SINGLE_DATA_FILE
            assistedGpsUpdateIntervalInDays = 1
            gpsSettingCapabilityBits = 7
            supportsNonGpsSpeedMeasuring = true
            smartNotificationsCapabilityBits = 1
            maxNumberOfSmartNotificationActions = 4
            maxLengthOfSmartNotificationAttribute = 256
            mediaControlsCapabilityBits = 15

            supportsSleepScoreWrite = true
            supportsNightlyRecovery = true
            supportsSleepWake = true

            supportsFitnessTestWrite = true
            supportsRecoveryStatus = true
            supportsSpeedPaceZones = true
            automaticLapCapabilityBits = 3

            supportsHeartRateBroadcasting = true

            supportsAutomaticPause = true
            supportsSettingAutomaticPauseSpeed = true

            supportsOpenWaterSwimmingUnits = true
            supportsPoolSwimmingMetrics = true

            sportProfileCapability = PbSportProfileCapability.SINGLE_SPORT
            supportsEnergyNutrientSummary = true

            maxNumberOfFavouriteTrainingTargets = 100
            zoneLimitCalculationCapabilityBits = 1

            supportsPerceivedLoad = true
            supportsTrainingSessionWrite = true
            supportsTrainingTargetWrite = true
            unlocksAdaptiveTrainingProgramStart = true

            // Applies to 2.0.2 and later. For example, 2.0.1 keeps single-file sync but already
            // has backup text support, while 2.0.2 gets both.
            if (isVersionAtLeast(major = 2, minor = 0, patch = 2)) {
                assistedGpsSupportCapability = PbAssistedGPSSyncCapability.ASSISTED_GPS_SYNC_MULTIPLE_DATA_FILES
            }
        }
    }

    /**
     * Builds a new EnumSet on each call. addAllDashboardCapability adds these ten entries to the
     * builder's dashboard list.
     */
    private fun getDashboardCapabilities(): Set<PbDashboardCapability> {
        return EnumSet.of(
            PbDashboardCapability.TIME,
            PbDashboardCapability.LATEST_TRAINING,
            PbDashboardCapability.ACTIVITY,
            PbDashboardCapability.ON_DEMAND,
            PbDashboardCapability.OHR_247,
            PbDashboardCapability.NIGHTLY_RECHARGE,
            PbDashboardCapability.WEATHER,
            PbDashboardCapability.WEEK_HISTORY,
            PbDashboardCapability.MUSIC_CONTROL,
            PbDashboardCapability.YOUR_NAME
        )
    }
}
