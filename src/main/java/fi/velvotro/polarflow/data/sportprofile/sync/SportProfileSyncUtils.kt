/*
 * Decides whether server sport profiles must be fetched again, and fills unset fields of locally
 * stored profiles from the default profile for the same sport. The re-fetch check collects the
 * model names of the user's devices that support sport profiles and do not use the generic sport
 * proto, then checks that every server profile lists all of those models. The merge path runs from
 * mergeDefaultSettings to mergeMissingFields and then to mergeSportProfileInfo for the nested info
 * message. Only unset fields are filled, so stored values always win over defaults, and only
 * profiles that actually changed are written back through the dao.
 */
package fi.velvotro.polarflow.data.sportprofile.sync

import catalogue.DeviceCatalogue
import fi.velvotro.polarflow.core.deviceaccess.UserDevicesProvider
import fi.velvotro.polarflow.data.sportprofile.SportProfileDao
import fi.velvotro.polarflow.data.sportprofile.SportProfileProtoUtils
import fi.velvotro.remote.representation.protobuf.SportProfile
import fi.velvotro.remote.representation.protobuf.SportprofileInfo

/**
 * Holds no mutable state of its own; each call reads fresh data from the injected device provider,
 * catalogue and dao.
 */
class SportProfileSyncUtils(
    private val devicesProvider: UserDevicesProvider,
    private val deviceCatalogue: DeviceCatalogue,
    private val dao: SportProfileDao
) {

    /**
     * Returns true if any server profile lacks any relevant model name. For example, with devices
     * of models A and B and server profiles that include {A, B} and {A}, the second profile lacks
     * B, so the result is true. An empty server list, or no qualifying devices, gives false.
     */
    suspend fun isReFetchNeeded(serverSportProfiles: List<SportProfile.PbSportProfile>): Boolean {
        // Devices that use the generic sport proto are left out, so a profile that does not list
        // their model does not trigger a re-fetch.
        val supportingDevices = devicesProvider.getPolarDevices().filter {
            it.features.supportsSportProfiles() &&
                !it.deviceSpec.sportProfileSettings.usesGenericSportProto()
        }

        // The set removes duplicates, so two devices of the same model are checked only once.
        val uniqueModelNamesExceptonlyGenericSportProto = supportingDevices.map { it.modelName }.toSet()

        var reFetchNeeded = false

        // The loops never stop early. Later iterations can only set the flag, never clear it, so
        // the result is the same as asking whether any model is missing from any profile.
        serverSportProfiles.forEach { serverSportProfile ->

            val serverSportProfileIncludedModels = SportProfileProtoUtils.parseIncludedModels(serverSportProfile, deviceCatalogue)

            // Check if server sport profile includes all models
            uniqueModelNamesExceptonlyGenericSportProto.forEach { modelName ->

                if (!serverSportProfileIncludedModels.contains(modelName)) {
                    reFetchNeeded = true
                }
            }
        }

        return reFetchNeeded
    }

    /**
     * The list itself is never changed. Updated profiles go only to the dao, so the caller's
     * entries still hold the old proto bytes after this returns.
     */
    suspend fun mergeDefaultSettings(storedSportProfilesThatNeedMerging: MutableList<fi.velvotro.polarflow.models.sportprofile.SportProfile>) {

        storedSportProfilesThatNeedMerging.forEach { sportProfile ->

            val defaultSportProfile = dao.getDefaultSportProfileBySportId(sportProfile.sportId) ?: return@forEach

            val sportProfileProto = sportProfile.sportProfileProto

            // A stored profile whose sport has no default profile in the dao is skipped above and
            // kept as stored; profiles later in the list are still merged.
            val mergedSportProfile = mergeMissingFields(defaultSportProfile.defaultSportProfileProto, sportProfileProto)

            // Generated proto messages compare by value, so this is true only if
            // mergeMissingFields filled at least one field. Profiles that are already complete
            // therefore cause no dao write.
            if (sportProfileProto != mergedSportProfile) {

                // The merged message is serialized back to bytes, because the copied model takes
                // its proto as a byte array.
                val mergedSettings = mergedSportProfile.toByteArray()
                val sportProfileWithMergedSettings = sportProfile.copy(proto = mergedSettings)

                dao.updateSportProfile(sportProfileWithMergedSettings, true)
            }
        }
    }

    /**
     * The first argument is the default profile and the second is the stored profile. For example,
     * if the stored profile has settings but no sportFactor, and the default has both, the result
     * keeps the stored settings and takes the default sportFactor. Message fields are copied whole
     * when missing; they are not merged field by field, except for sportProfileInfo.
     */
    private fun mergeMissingFields(
        autoprofileProto: SportProfile.PbSportProfile,
        serverProto: SportProfile.PbSportProfile
    ): SportProfile.PbSportProfile {

        // Builds from a copy, so serverProto stays unchanged and the caller's before-and-after
        // comparison remains valid.
        val builder = serverProto.toBuilder()

        // Each check below follows the same rule: copy a field only when the default has it set
        // and the stored proto does not.
        if (autoprofileProto.hasIdentifier() && !serverProto.hasIdentifier()) {
            builder.setIdentifier(autoprofileProto.identifier)
        }
        if (autoprofileProto.hasSportIdentifier() && !serverProto.hasSportIdentifier()) {
            builder.setSportIdentifier(autoprofileProto.sportIdentifier)
        }
        // If the stored profile already has a settings message, even a partly filled one, none of
        // its unset inner fields are taken from the default.
        if (autoprofileProto.hasSettings() && !serverProto.hasSettings()) {
            builder.setSettings(autoprofileProto.settings)
        }
        // Obsolete fields are still carried over, so defaults that exist only in those fields are
        // not lost.
        if (autoprofileProto.hasOBSOLETESirius2DisplaySettings() && !serverProto.hasOBSOLETESirius2DisplaySettings()) {
            builder.setOBSOLETESirius2DisplaySettings(autoprofileProto.obsoleteSirius2DisplaySettings)
        }
        if (autoprofileProto.hasSportFactor() && !serverProto.hasSportFactor()) {
            builder.setSportFactor(autoprofileProto.sportFactor)
        }
        if (autoprofileProto.hasAerobicThreshold() && !serverProto.hasAerobicThreshold()) {
            builder.setAerobicThreshold(autoprofileProto.aerobicThreshold)
        }
        if (autoprofileProto.hasAnaerobicThreshold() && !serverProto.hasAnaerobicThreshold()) {
            builder.setAnaerobicThreshold(autoprofileProto.anaerobicThreshold)
        }
        if (autoprofileProto.hasOBSOLETESprintThreshold() && !serverProto.hasOBSOLETESprintThreshold()) {
            builder.setOBSOLETESprintThreshold(autoprofileProto.obsoleteSprintThreshold)
        }
        if (autoprofileProto.hasOBSOLETEAutoPause() && !serverProto.hasOBSOLETEAutoPause()) {
            builder.setOBSOLETEAutoPause(autoprofileProto.obsoleteAutoPause)
        }
        if (autoprofileProto.hasOBSOLETEAlcorDisplaySettings() && !serverProto.hasOBSOLETEAlcorDisplaySettings()) {
            builder.setOBSOLETEAlcorDisplaySettings(autoprofileProto.obsoleteAlcorDisplaySettings)
        }
        if (autoprofileProto.hasSprintDetectionSettings() && !serverProto.hasSprintDetectionSettings()) {
            builder.setSprintDetectionSettings(autoprofileProto.sprintDetectionSettings)
        }
        // The device-specific settings blocks below are each filled as a whole message, under the
        // same presence rule.
        if (autoprofileProto.hasGuitarSettings() && !serverProto.hasGuitarSettings()) {
            builder.setGuitarSettings(autoprofileProto.guitarSettings)
        }
        if (autoprofileProto.hasMclarenSettings() && !serverProto.hasMclarenSettings()) {
            builder.setMclarenSettings(autoprofileProto.mclarenSettings)
        }
        if (autoprofileProto.hasAceSettings() && !serverProto.hasAceSettings()) {
            builder.setAceSettings(autoprofileProto.aceSettings)
        }
        if (autoprofileProto.hasAvalonSettings() && !serverProto.hasAvalonSettings()) {
            builder.setAvalonSettings(autoprofileProto.avalonSettings)
        }
        if (autoprofileProto.hasArcherSettings() && !serverProto.hasArcherSettings()) {
            builder.setArcherSettings(autoprofileProto.archerSettings)
        }
        if (autoprofileProto.hasAstraSettings() && !serverProto.hasAstraSettings()) {
            builder.setAstraSettings(autoprofileProto.astraSettings)
        }
        if (autoprofileProto.hasMaseratiSettings() && !serverProto.hasMaseratiSettings()) {
            builder.setMaseratiSettings(autoprofileProto.maseratiSettings)
        }
        if (autoprofileProto.hasAustinSettings() && !serverProto.hasAustinSettings()) {
            builder.setAustinSettings(autoprofileProto.austinSettings)
        }
        if (autoprofileProto.hasRangerSettings() && !serverProto.hasRangerSettings()) {
            builder.setRangerSettings(autoprofileProto.rangerSettings)
        }
        if (autoprofileProto.hasSniperSettings() && !serverProto.hasSniperSettings()) {
            builder.setSniperSettings(autoprofileProto.sniperSettings)
        }
        if (autoprofileProto.hasVectraSettings() && !serverProto.hasVectraSettings()) {
            builder.setVectraSettings(autoprofileProto.vectraSettings)
        }
        if (autoprofileProto.hasMetroSettings() && !serverProto.hasMetroSettings()) {
            builder.setMetroSettings(autoprofileProto.metroSettings)
        }
        if (autoprofileProto.hasBugattiSettings() && !serverProto.hasBugattiSettings()) {
            builder.setBugattiSettings(autoprofileProto.bugattiSettings)
        }
        if (autoprofileProto.hasMacanSettings() && !serverProto.hasMacanSettings()) {
            builder.setMacanSettings(autoprofileProto.macanSettings)
        }
        if (autoprofileProto.hasAmperaSettings() && !serverProto.hasAmperaSettings()) {
            builder.setAmperaSettings(autoprofileProto.amperaSettings)
        }
        if (autoprofileProto.hasJeepSettings() && !serverProto.hasJeepSettings()) {
            builder.setJeepSettings(autoprofileProto.jeepSettings)
        }
        if (autoprofileProto.hasAbarthSettings() && !serverProto.hasAbarthSettings()) {
            builder.setAbarthSettings(autoprofileProto.abarthSettings)
        }
        if (autoprofileProto.hasChironSettings() && !serverProto.hasChironSettings()) {
            builder.setChironSettings(autoprofileProto.chironSettings)
        }
        if (autoprofileProto.hasWolfiSettings() && !serverProto.hasWolfiSettings()) {
            builder.setWolfiSettings(autoprofileProto.wolfiSettings)
        }
        if (autoprofileProto.hasCayenneSettings() && !serverProto.hasCayenneSettings()) {
            builder.setCayenneSettings(autoprofileProto.cayenneSettings)
        }
        if (autoprofileProto.hasTaycanSettings() && !serverProto.hasTaycanSettings()) {
            builder.setTaycanSettings(autoprofileProto.taycanSettings)
        }
        if (autoprofileProto.hasIconSettings() && !serverProto.hasIconSettings()) {
            builder.setIconSettings(autoprofileProto.iconSettings)
        }
        if (autoprofileProto.hasMessiSettings() && !serverProto.hasMessiSettings()) {
            builder.setMessiSettings(autoprofileProto.messiSettings)
        }
        if (autoprofileProto.hasPeleSettings() && !serverProto.hasPeleSettings()) {
            builder.setPeleSettings(autoprofileProto.peleSettings)
        }
        if (autoprofileProto.hasScarletSettings() && !serverProto.hasScarletSettings()) {
            builder.setScarletSettings(autoprofileProto.scarletSettings)
        }
        if (autoprofileProto.hasVigorSettings() && !serverProto.hasVigorSettings()) {
            builder.setVigorSettings(autoprofileProto.vigorSettings)
        }
        // sportProfileInfo is the one field merged recursively. If it is missing, the whole
        // default message is copied; if it is present, only its unset subfields are filled.
        if (autoprofileProto.hasSportProfileInfo()) {

            if (!serverProto.hasSportProfileInfo()) builder.sportProfileInfo = autoprofileProto.sportProfileInfo
            else {
                val autoprofileSportProfileInfo = autoprofileProto.sportProfileInfo
                // The nested builder stays attached to the outer builder, so the changes made by
                // mergeSportProfileInfo appear in the result of builder.build().
                val serverSportProfileInfo = builder.sportProfileInfoBuilder
                mergeSportProfileInfo(autoprofileSportProfileInfo, serverSportProfileInfo)
            }
        }

        // The result differs from serverProto only in fields that were unset there and set in the
        // default.
        return builder.build()
    }

    /**
     * Mutates the given builder in place and returns nothing. A subfield that is already set on
     * the stored side is never overwritten, even if the default holds a different value.
     */
    private fun mergeSportProfileInfo(
        autoprofileSportProfileInfo: SportprofileInfo.PbSportProfileInfo,
        serverSportProfileInfo: SportprofileInfo.PbSportProfileInfo.Builder
    ) {
        // The presence checks, not the field values, decide what is copied, so a stored value
        // equal to the field's zero value still counts as set whenever its presence is tracked.
        if (autoprofileSportProfileInfo.hasVibration() && !serverSportProfileInfo.hasVibration()) {
            serverSportProfileInfo.vibration = autoprofileSportProfileInfo.vibration
        }
        if (autoprofileSportProfileInfo.hasAutoScrolling() && !serverSportProfileInfo.hasAutoScrolling()) {
            serverSportProfileInfo.autoScrolling = autoprofileSportProfileInfo.autoScrolling
        }
        // The stride sensor calibration message is copied whole when absent; if a partial one is
        // already present, it is kept as it is.
        if (autoprofileSportProfileInfo.hasStrideSensorCalibSettings() && !serverSportProfileInfo.hasStrideSensorCalibSettings()) {
            serverSportProfileInfo.strideSensorCalibSettings = autoprofileSportProfileInfo.strideSensorCalibSettings
        }
        if (autoprofileSportProfileInfo.hasSprintDisplayActivationKmh() && !serverSportProfileInfo.hasSprintDisplayActivationKmh()) {
            serverSportProfileInfo.sprintDisplayActivationKmh = autoprofileSportProfileInfo.sprintDisplayActivationKmh
        }
        if (autoprofileSportProfileInfo.hasSwimmingPool() && !serverSportProfileInfo.hasSwimmingPool()) {
            serverSportProfileInfo.swimmingPool = autoprofileSportProfileInfo.swimmingPool
        }
        if (autoprofileSportProfileInfo.hasAltitudeSetting() && !serverSportProfileInfo.hasAltitudeSetting()) {
            serverSportProfileInfo.altitudeSetting = autoprofileSportProfileInfo.altitudeSetting
        }
        if (autoprofileSportProfileInfo.hasGpsSetting() && !serverSportProfileInfo.hasGpsSetting()) {
            serverSportProfileInfo.gpsSetting = autoprofileSportProfileInfo.gpsSetting
        }
        if (autoprofileSportProfileInfo.hasAutoPause() && !serverSportProfileInfo.hasAutoPause()) {
            serverSportProfileInfo.autoPause = autoprofileSportProfileInfo.autoPause
        }
        // Autolap settings follow the same whole-message copy as the other nested messages in this
        // method.
        if (autoprofileSportProfileInfo.hasAutolapSettings() && !serverSportProfileInfo.hasAutolapSettings()) {
            serverSportProfileInfo.autolapSettings = autoprofileSportProfileInfo.autolapSettings
        }
        if (autoprofileSportProfileInfo.hasHeartRateView() && !serverSportProfileInfo.hasHeartRateView()) {
            serverSportProfileInfo.heartRateView = autoprofileSportProfileInfo.heartRateView
        }
        if (autoprofileSportProfileInfo.hasCapellaDisplaySettings() && !serverSportProfileInfo.hasCapellaDisplaySettings()) {
            serverSportProfileInfo.capellaDisplaySettings = autoprofileSportProfileInfo.capellaDisplaySettings
        }
        if (autoprofileSportProfileInfo.hasTapButtonAction() && !serverSportProfileInfo.hasTapButtonAction()) {
            serverSportProfileInfo.tapButtonAction = autoprofileSportProfileInfo.tapButtonAction
        }
        // This is the last field considered. Any sportProfileInfo field not named in this method
        // is never filled from the default.
        if (autoprofileSportProfileInfo.hasSportTapButtonSensitivity() && !serverSportProfileInfo.hasSportTapButtonSensitivity()) {
            serverSportProfileInfo.sportTapButtonSensitivity = autoprofileSportProfileInfo.sportTapButtonSensitivity
        }
    }
}
