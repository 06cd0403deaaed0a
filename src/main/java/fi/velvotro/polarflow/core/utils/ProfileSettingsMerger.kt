/*
 * Merges field values from a source protobuf message into a builder of the same type, for sport
 * profiles, sport profile settings and user device settings, and reports whether the builder's
 * content changed. mergeIfChanged picks a per-type merge routine from the builder's runtime class,
 * and does nothing unless the source is the matching message class. It snapshots the message
 * before and after that routine and compares the two. Each routine walks its fields one by one. A
 * field set in the source is copied when the builder lacks it, or, with replaceExisting, when the
 * builder holds a different value. For sport profiles, the top-level fields are merged first, then
 * the per-device settings and the profile info.
 */
package fi.velvotro.polarflow.core.utils

import com.google.protobuf.GeneratedMessageV3
import com.google.protobuf.Message
import com.google.protobuf.MessageLite
import fi.velvotro.remote.representation.protobuf.SportProfile.PbSportProfile
import fi.velvotro.remote.representation.protobuf.SportProfile.PbSportProfileSettings
import fi.velvotro.remote.representation.protobuf.UserDeviceSettings.PbUserDeviceSettings

/**
 * Holds no state, so concurrent callers share nothing here beyond the builders they pass in.
 */
object ProfileSettingsMerger {

    // Copies fields that are set in source into builder when the builder lacks them,
    // or, with replaceExisting, when they differ. Returns true if the built message changed.
    @JvmStatic
    fun mergeIfChanged(
        builder: GeneratedMessageV3.Builder<*>?,
        source: GeneratedMessageV3?,
        replaceExisting: Boolean,
    ): Boolean {
        // Null inputs are a no-op rather than an error, and report no change.
        if (source == null || builder == null) {
            return false
        }
        // Building gives an immutable snapshot and leaves the builder usable. The casts only reach
        // build() through the lite builder interface; every builder type handled below is a full
        // Message builder.
        val before = (builder as MessageLite.Builder).build() as Message
        // There is no else branch: a builder of any other type passes through untouched, so before
        // equals after and the result is false.
        when (builder) {
            is PbSportProfile.Builder -> {
                // A source of the wrong message class returns false before any field is touched,
                // so the builder is left exactly as it was.
                if (source !is PbSportProfile) return false
                mergeSportProfileFields(builder, source, replaceExisting)
            }
            is PbSportProfileSettings.Builder -> {
                if (source !is PbSportProfileSettings) return false
                mergeSportProfileSettingsFields(builder, source, replaceExisting)
            }
            is PbUserDeviceSettings.Builder -> {
                if (source !is PbUserDeviceSettings) return false
                mergeUserDeviceSettingsFields(builder, source, replaceExisting)
            }
        }
        // This second snapshot includes every change made by the routine above, including nested
        // calls such as the profile-info step.
        val after = (builder as MessageLite.Builder).build() as Message
        // Generated message equality compares field values and presence. For example, suppose the
        // builder has volume 5 and the source has volume 7. With replaceExisting false, nothing is
        // copied and this returns false. With replaceExisting true, volume becomes 7 and this
        // returns true.
        return before != after
    }

    /**
     * Copies the top-level sport profile fields, then delegates the per-device settings blocks.
     * Each message-typed field is replaced as a whole value rather than merged field by field.
     */
    private fun mergeSportProfileFields(
        builder: PbSportProfile.Builder,
        from: PbSportProfile,
        replaceExisting: Boolean,
    ) {
        // When the builder lacks the field, the inner check compares the source against the
        // getter's default. So a source value equal to that default is not copied, and presence
        // stays unset. The grouped form used on the next field sets the value, and with it
        // presence, in that case.
        if (from.hasIdentifier() && (!builder.hasIdentifier() || replaceExisting)) {
            if (builder.identifier != from.identifier) builder.identifier = from.identifier
        }
        // With replaceExisting false, an existing identifier in the builder always wins, even if
        // it differs from the source.
        if (from.hasSportIdentifier() && (!builder.hasSportIdentifier() || (replaceExisting && builder.sportIdentifier != from.sportIdentifier))) {
            builder.sportIdentifier = from.sportIdentifier
        }
        // The whole nested settings message is swapped in, so settings the builder held that the
        // source lacks are dropped. To merge these settings field by field instead, call
        // mergeIfChanged with a settings builder.
        if (from.hasSettings() && (!builder.hasSettings() || replaceExisting)) {
            if (builder.settings != from.settings) builder.settings = from.settings
        }
        if (from.hasOBSOLETESirius2DisplaySettings() && (!builder.hasOBSOLETESirius2DisplaySettings() || replaceExisting)) {
            if (builder.obsoleteSirius2DisplaySettings != from.obsoleteSirius2DisplaySettings) builder.obsoleteSirius2DisplaySettings = from.obsoleteSirius2DisplaySettings
        }
        // The two thresholds below follow the same rule, so a source can fill in missing values
        // without overwriting the builder's values unless replaceExisting is set.
        if (from.hasSportFactor() && (!builder.hasSportFactor() || (replaceExisting && builder.sportFactor != from.sportFactor))) {
            builder.sportFactor = from.sportFactor
        }
        if (from.hasAerobicThreshold() && (!builder.hasAerobicThreshold() || (replaceExisting && builder.aerobicThreshold != from.aerobicThreshold))) {
            builder.aerobicThreshold = from.aerobicThreshold
        }
        if (from.hasAnaerobicThreshold() && (!builder.hasAnaerobicThreshold() || (replaceExisting && builder.anaerobicThreshold != from.anaerobicThreshold))) {
            builder.anaerobicThreshold = from.anaerobicThreshold
        }
        if (from.hasOBSOLETESprintThreshold() && (!builder.hasOBSOLETESprintThreshold() || replaceExisting)) {
            if (builder.obsoleteSprintThreshold != from.obsoleteSprintThreshold) builder.obsoleteSprintThreshold = from.obsoleteSprintThreshold
        }
        if (from.hasOBSOLETEAutoPause() && (!builder.hasOBSOLETEAutoPause() || replaceExisting)) {
            if (builder.obsoleteAutoPause != from.obsoleteAutoPause) builder.obsoleteAutoPause = from.obsoleteAutoPause
        }
        if (from.hasOBSOLETEAlcorDisplaySettings() && (!builder.hasOBSOLETEAlcorDisplaySettings() || replaceExisting)) {
            if (builder.obsoleteAlcorDisplaySettings != from.obsoleteAlcorDisplaySettings) builder.obsoleteAlcorDisplaySettings = from.obsoleteAlcorDisplaySettings
        }
        // Keeping the builder's own lastModified when replaceExisting is false means a fill-in
        // merge does not move this timestamp.
        if (from.hasLastModified() && (!builder.hasLastModified() || (replaceExisting && builder.lastModified != from.lastModified))) {
            builder.lastModified = from.lastModified
        }
        // Runs after the top-level fields, so the profile-info step at the end of the callee sees
        // a builder whose other fields are already merged.
        mergeSportProfileSettings(builder, from, replaceExisting)
    }

    /**
     * Copies each per-device settings block, then the profile info, in that order. The
     * profile-info handling must stay last so that it runs on fully merged settings.
     */
    private fun mergeSportProfileSettings(
        builder: PbSportProfile.Builder,
        from: PbSportProfile,
        replaceExisting: Boolean,
    ) {
        // Each block is assigned as a whole message. A block present only in the builder is never
        // cleared, because only fields the source has are considered.
        if (from.hasGuitarSettings() && (!builder.hasGuitarSettings() || replaceExisting)) {
            if (builder.guitarSettings != from.guitarSettings) builder.guitarSettings = from.guitarSettings
        }
        if (from.hasMclarenSettings() && (!builder.hasMclarenSettings() || replaceExisting)) {
            if (builder.mclarenSettings != from.mclarenSettings) builder.mclarenSettings = from.mclarenSettings
        }
        if (from.hasAceSettings() && (!builder.hasAceSettings() || replaceExisting)) {
            if (builder.aceSettings != from.aceSettings) builder.aceSettings = from.aceSettings
        }
        if (from.hasAvalonSettings() && (!builder.hasAvalonSettings() || replaceExisting)) {
            if (builder.avalonSettings != from.avalonSettings) builder.avalonSettings = from.avalonSettings
        }
        if (from.hasArcherSettings() && (!builder.hasArcherSettings() || replaceExisting)) {
            if (builder.archerSettings != from.archerSettings) builder.archerSettings = from.archerSettings
        }
        // The grouped condition always sets the field when the builder lacks it. The split form
        // used by neighbouring blocks skips a source block equal to the default instance.
        if (from.hasAstraSettings() && (!builder.hasAstraSettings() || (replaceExisting && builder.astraSettings != from.astraSettings))) {
            builder.astraSettings = from.astraSettings
        }
        if (from.hasMaseratiSettings() && (!builder.hasMaseratiSettings() || replaceExisting)) {
            if (builder.maseratiSettings != from.maseratiSettings) builder.maseratiSettings = from.maseratiSettings
        }
        if (from.hasAustinSettings() && (!builder.hasAustinSettings() || (replaceExisting && builder.austinSettings != from.austinSettings))) {
            builder.austinSettings = from.austinSettings
        }
        if (from.hasRangerSettings() && (!builder.hasRangerSettings() || (replaceExisting && builder.rangerSettings != from.rangerSettings))) {
            builder.rangerSettings = from.rangerSettings
        }
        if (from.hasSniperSettings() && (!builder.hasSniperSettings() || (replaceExisting && builder.sniperSettings != from.sniperSettings))) {
            builder.sniperSettings = from.sniperSettings
        }
        if (from.hasVectraSettings() && (!builder.hasVectraSettings() || replaceExisting)) {
            if (builder.vectraSettings != from.vectraSettings) builder.vectraSettings = from.vectraSettings
        }
        if (from.hasMetroSettings() && (!builder.hasMetroSettings() || (replaceExisting && builder.metroSettings != from.metroSettings))) {
            builder.metroSettings = from.metroSettings
        }
        if (from.hasBugattiSettings() && (!builder.hasBugattiSettings() || replaceExisting)) {
            if (builder.bugattiSettings != from.bugattiSettings) builder.bugattiSettings = from.bugattiSettings
        }
        if (from.hasMacanSettings() && (!builder.hasMacanSettings() || replaceExisting)) {
            if (builder.macanSettings != from.macanSettings) builder.macanSettings = from.macanSettings
        }
        if (from.hasCayenneSettings() && (!builder.hasCayenneSettings() || replaceExisting)) {
            if (builder.cayenneSettings != from.cayenneSettings) builder.cayenneSettings = from.cayenneSettings
        }
        if (from.hasAmperaSettings() && (!builder.hasAmperaSettings() || (replaceExisting && builder.amperaSettings != from.amperaSettings))) {
            builder.amperaSettings = from.amperaSettings
        }
        if (from.hasTaycanSettings() && (!builder.hasTaycanSettings() || (replaceExisting && builder.taycanSettings != from.taycanSettings))) {
            builder.taycanSettings = from.taycanSettings
        }
        if (from.hasJeepSettings() && (!builder.hasJeepSettings() || replaceExisting)) {
            if (builder.jeepSettings != from.jeepSettings) builder.jeepSettings = from.jeepSettings
        }
        if (from.hasAbarthSettings() && (!builder.hasAbarthSettings() || replaceExisting)) {
            if (builder.abarthSettings != from.abarthSettings) builder.abarthSettings = from.abarthSettings
        }
        if (from.hasChironSettings() && (!builder.hasChironSettings() || replaceExisting)) {
            if (builder.chironSettings != from.chironSettings) builder.chironSettings = from.chironSettings
        }
        if (from.hasIconSettings() && (!builder.hasIconSettings() || replaceExisting)) {
            if (builder.iconSettings != from.iconSettings) builder.iconSettings = from.iconSettings
        }
        if (from.hasPeleSettings() && (!builder.hasPeleSettings() || (replaceExisting && builder.peleSettings != from.peleSettings))) {
            builder.peleSettings = from.peleSettings
        }
        if (from.hasMessiSettings() && (!builder.hasMessiSettings() || replaceExisting)) {
            if (builder.messiSettings != from.messiSettings) builder.messiSettings = from.messiSettings
        }
        if (from.hasScarletSettings() && (!builder.hasScarletSettings() || replaceExisting)) {
            if (builder.scarletSettings != from.scarletSettings) builder.scarletSettings = from.scarletSettings
        }
        if (from.hasVigorSettings() && (!builder.hasVigorSettings() || replaceExisting)) {
            if (builder.vigorSettings != from.vigorSettings) builder.vigorSettings = from.vigorSettings
        }
        // The profile info is handled differently from the blocks above: its copy can trigger a
        // follow-up call on the builder.
        if (from.hasSportProfileInfo() && (!builder.hasSportProfileInfo() || replaceExisting)) {
            if (builder.sportProfileInfo != from.sportProfileInfo) {
                // Whether the profile info existed before it is overwritten
                val hadSportProfileInfo = builder.hasSportProfileInfo()
                builder.sportProfileInfo = from.sportProfileInfo
                // The follow-up runs only when the profile info was newly added. Replacing an
                // existing, different profile info under replaceExisting does not call it.
                if (!hadSportProfileInfo) {
                    SportProfileInfoMerger.applySettingsToProfile(builder)
                }
            }
        }
    }

    /**
     * Merges scalar, enum and sub-message settings the same way as the profile routines, and
     * treats the repeated remote-button list as a single unit.
     */
    private fun mergeSportProfileSettingsFields(
        builder: PbSportProfileSettings.Builder,
        from: PbSportProfileSettings,
        replaceExisting: Boolean,
    ) {
        // For example, suppose the builder lacks volume and the source has it: volume is copied
        // whatever replaceExisting is. If the builder already has volume, it changes only with
        // replaceExisting and a differing value.
        if (from.hasVolume() && (!builder.hasVolume() || replaceExisting)) {
            if (builder.volume != from.volume) builder.volume = from.volume
        }
        if (from.hasSpeedView() && (!builder.hasSpeedView() || replaceExisting)) {
            if (builder.speedView != from.speedView) builder.speedView = from.speedView
        }
        // Enum and message fields are compared by value, so an identical source value leaves the
        // builder untouched.
        if (from.hasZoneOptimizerSetting() && (!builder.hasZoneOptimizerSetting() || (replaceExisting && builder.zoneOptimizerSetting != from.zoneOptimizerSetting))) {
            builder.zoneOptimizerSetting = from.zoneOptimizerSetting
        }
        if (from.hasOBSOLETEHeartRateView() && (!builder.hasOBSOLETEHeartRateView() || (replaceExisting && builder.obsoleteHeartRateView != from.obsoleteHeartRateView))) {
            builder.obsoleteHeartRateView = from.obsoleteHeartRateView
        }
        if (from.hasSensorBroadcastingHr() && (!builder.hasSensorBroadcastingHr() || (replaceExisting && builder.sensorBroadcastingHr != from.sensorBroadcastingHr))) {
            builder.sensorBroadcastingHr = from.sensorBroadcastingHr
        }
        if (from.hasZoneLimits() && (!builder.hasZoneLimits() || (replaceExisting && builder.zoneLimits != from.zoneLimits))) {
            builder.zoneLimits = from.zoneLimits
        }
        if (from.hasTrainingReminder() && (!builder.hasTrainingReminder() || (replaceExisting && builder.trainingReminder != from.trainingReminder))) {
            builder.trainingReminder = from.trainingReminder
        }
        if (from.hasVoiceGuidance() && (!builder.hasVoiceGuidance() || (replaceExisting && builder.voiceGuidance != from.voiceGuidance))) {
            builder.voiceGuidance = from.voiceGuidance
        }
        if (from.hasOBSOLETEGpsSetting() && (!builder.hasOBSOLETEGpsSetting() || (replaceExisting && builder.obsoleteGpsSetting != from.obsoleteGpsSetting))) {
            builder.obsoleteGpsSetting = from.obsoleteGpsSetting
        }
        if (from.hasOBSOLETEAutolapSettings() && (!builder.hasOBSOLETEAutolapSettings() || (replaceExisting && builder.obsoleteAutolapSettings != from.obsoleteAutolapSettings))) {
            builder.obsoleteAutolapSettings = from.obsoleteAutolapSettings
        }
        if (from.hasOBSOLETEAltitudeSetting() && (!builder.hasOBSOLETEAltitudeSetting() || (replaceExisting && builder.obsoleteAltitudeSetting != from.obsoleteAltitudeSetting))) {
            builder.obsoleteAltitudeSetting = from.obsoleteAltitudeSetting
        }
        if (from.hasPowerView() && (!builder.hasPowerView() || (replaceExisting && builder.powerView != from.powerView))) {
            builder.powerView = from.powerView
        }
        if (from.hasStrideSpeedSource() && (!builder.hasStrideSpeedSource() || (replaceExisting && builder.strideSpeedSource != from.strideSpeedSource))) {
            builder.strideSpeedSource = from.strideSpeedSource
        }
        // A repeated field has no presence flag, so emptiness stands in for "set" on both sides.
        val activityActions = from.remoteButtonActionsList
        // An empty source list never clears the builder's list, even with replaceExisting. For
        // example, builder [A,B] and source [] stays [A,B].
        if (activityActions.isNotEmpty() && (builder.remoteButtonActionsList.isEmpty() || replaceExisting)) {
            // List equality is element by element in order, so the same actions in another order
            // count as different and are copied.
            if (builder.remoteButtonActionsList != from.remoteButtonActionsList) {
                // Clearing before adding replaces the list instead of appending. For example,
                // builder [A,B] and source [C] with replaceExisting gives [C], not [A,B,C].
                builder.clearRemoteButtonActions()
                builder.addAllRemoteButtonActions(from.remoteButtonActionsList)
            }
        }
        // The three zone-lock flags are independent: each is copied only under its own presence
        // and difference test.
        if (from.hasHrZoneLockAvailable() && (!builder.hasHrZoneLockAvailable() || (replaceExisting && builder.hrZoneLockAvailable != from.hrZoneLockAvailable))) {
            builder.hrZoneLockAvailable = from.hrZoneLockAvailable
        }
        if (from.hasSpeedZoneLockAvailable() && (!builder.hasSpeedZoneLockAvailable() || (replaceExisting && builder.speedZoneLockAvailable != from.speedZoneLockAvailable))) {
            builder.speedZoneLockAvailable = from.speedZoneLockAvailable
        }
        // Because of the split form, when the builder lacks the flag and the source holds the
        // default value, the flag stays unset.
        if (from.hasPowerZoneLockAvailable() && (!builder.hasPowerZoneLockAvailable() || replaceExisting)) {
            if (builder.powerZoneLockAvailable != from.powerZoneLockAvailable) builder.powerZoneLockAvailable = from.powerZoneLockAvailable
        }
        if (from.hasSwimmingUnits() && (!builder.hasSwimmingUnits() || replaceExisting)) {
            if (builder.swimmingUnits != from.swimmingUnits) builder.swimmingUnits = from.swimmingUnits
        }
    }

    /**
     * Copies each top-level device settings group as a whole message, with the same fill-in or
     * replace rule. No lists are involved, and nothing here calls out to other helpers.
     */
    private fun mergeUserDeviceSettingsFields(
        builder: PbUserDeviceSettings.Builder,
        from: PbUserDeviceSettings,
        replaceExisting: Boolean,
    ) {
        // An alarm group in the builder that differs from the source survives unless
        // replaceExisting is true.
        if (from.hasAlarmSettings() && (!builder.hasAlarmSettings() || (replaceExisting && builder.alarmSettings != from.alarmSettings))) {
            builder.alarmSettings = from.alarmSettings
        }
        // This split-form group and its split-form neighbours are skipped when the builder lacks
        // them and the source holds the default instance. That leaves presence unset, so such a
        // call can return false.
        if (from.hasAutomaticMeasurementSettings() && (!builder.hasAutomaticMeasurementSettings() || replaceExisting)) {
            if (builder.automaticMeasurementSettings != from.automaticMeasurementSettings) builder.automaticMeasurementSettings = from.automaticMeasurementSettings
        }
        if (from.hasAutomaticSampleSettings() && (!builder.hasAutomaticSampleSettings() || replaceExisting)) {
            if (builder.automaticSampleSettings != from.automaticSampleSettings) builder.automaticSampleSettings = from.automaticSampleSettings
        }
        if (from.hasAutoSyncSettings() && (!builder.hasAutoSyncSettings() || replaceExisting)) {
            if (builder.autoSyncSettings != from.autoSyncSettings) builder.autoSyncSettings = from.autoSyncSettings
        }
        if (from.hasBreathingExerciseSettings() && (!builder.hasBreathingExerciseSettings() || replaceExisting)) {
            if (builder.breathingExerciseSettings != from.breathingExerciseSettings) builder.breathingExerciseSettings = from.breathingExerciseSettings
        }
        if (from.hasCountdownSettings() && (!builder.hasCountdownSettings() || (replaceExisting && builder.countdownSettings != from.countdownSettings))) {
            builder.countdownSettings = from.countdownSettings
        }
        if (from.hasDaylightSaving() && (!builder.hasDaylightSaving() || (replaceExisting && builder.daylightSaving != from.daylightSaving))) {
            builder.daylightSaving = from.daylightSaving
        }
        if (from.hasDoNotDisturbSettings() && (!builder.hasDoNotDisturbSettings() || replaceExisting)) {
            if (builder.doNotDisturbSettings != from.doNotDisturbSettings) builder.doNotDisturbSettings = from.doNotDisturbSettings
        }
        if (from.hasDoNotDisturbSettingsV2() && (!builder.hasDoNotDisturbSettingsV2() || (replaceExisting && builder.doNotDisturbSettingsV2 != from.doNotDisturbSettingsV2))) {
            builder.doNotDisturbSettingsV2 = from.doNotDisturbSettingsV2
        }
        if (from.hasEndTimeEstimatorSettings() && (!builder.hasEndTimeEstimatorSettings() || (replaceExisting && builder.endTimeEstimatorSettings != from.endTimeEstimatorSettings))) {
            builder.endTimeEstimatorSettings = from.endTimeEstimatorSettings
        }
        if (from.hasGeneralSettings() && (!builder.hasGeneralSettings() || replaceExisting)) {
            if (builder.generalSettings != from.generalSettings) builder.generalSettings = from.generalSettings
        }
        if (from.hasGnssSettings() && (!builder.hasGnssSettings() || (replaceExisting && builder.gnssSettings != from.gnssSettings))) {
            builder.gnssSettings = from.gnssSettings
        }
        if (from.hasIntervalTimerSettings() && (!builder.hasIntervalTimerSettings() || replaceExisting)) {
            if (builder.intervalTimerSettings != from.intervalTimerSettings) builder.intervalTimerSettings = from.intervalTimerSettings
        }
        if (from.hasJumptestSettings() && (!builder.hasJumptestSettings() || (replaceExisting && builder.jumptestSettings != from.jumptestSettings))) {
            builder.jumptestSettings = from.jumptestSettings
        }
        // As with sport profiles, a fill-in merge keeps the builder's lastModified. A replacing
        // merge takes the source's timestamp whenever it differs.
        if (from.hasLastModified() && (!builder.hasLastModified() || (replaceExisting && builder.lastModified != from.lastModified))) {
            builder.lastModified = from.lastModified
        }
        if (from.hasMapSettings() && (!builder.hasMapSettings() || (replaceExisting && builder.mapSettings != from.mapSettings))) {
            builder.mapSettings = from.mapSettings
        }
        if (from.hasMassStorageSettings() && (!builder.hasMassStorageSettings() || (replaceExisting && builder.massStorageSettings != from.massStorageSettings))) {
            builder.massStorageSettings = from.massStorageSettings
        }
        if (from.hasMediaControlSettings() && (!builder.hasMediaControlSettings() || (replaceExisting && builder.mediaControlSettings != from.mediaControlSettings))) {
            builder.mediaControlSettings = from.mediaControlSettings
        }
        if (from.hasOrthostaticTestSchedule() && (!builder.hasOrthostaticTestSchedule() || (replaceExisting && builder.orthostaticTestSchedule != from.orthostaticTestSchedule))) {
            builder.orthostaticTestSchedule = from.orthostaticTestSchedule
        }
        if (from.hasRecoveryProSettings() && (!builder.hasRecoveryProSettings() || (replaceExisting && builder.recoveryProSettings != from.recoveryProSettings))) {
            builder.recoveryProSettings = from.recoveryProSettings
        }
        if (from.hasResearchSettings() && (!builder.hasResearchSettings() || replaceExisting)) {
            if (builder.researchSettings != from.researchSettings) builder.researchSettings = from.researchSettings
        }
        if (from.hasRinseDryMessageSettings() && (!builder.hasRinseDryMessageSettings() || (replaceExisting && builder.rinseDryMessageSettings != from.rinseDryMessageSettings))) {
            builder.rinseDryMessageSettings = from.rinseDryMessageSettings
        }
        if (from.hasRunningTestSettings() && (!builder.hasRunningTestSettings() || (replaceExisting && builder.runningTestSettings != from.runningTestSettings))) {
            builder.runningTestSettings = from.runningTestSettings
        }
        if (from.hasSafetyLightSettings() && (!builder.hasSafetyLightSettings() || (replaceExisting && builder.safetyLightSettings != from.safetyLightSettings))) {
            builder.safetyLightSettings = from.safetyLightSettings
        }
        if (from.hasSmartWatchNotificationSettings() && (!builder.hasSmartWatchNotificationSettings() || replaceExisting)) {
            if (builder.smartWatchNotificationSettings != from.smartWatchNotificationSettings) builder.smartWatchNotificationSettings = from.smartWatchNotificationSettings
        }
        if (from.hasStravaSegmentsSettings() && (!builder.hasStravaSegmentsSettings() || (replaceExisting && builder.stravaSegmentsSettings != from.stravaSegmentsSettings))) {
            builder.stravaSegmentsSettings = from.stravaSegmentsSettings
        }
        // This is the last group. Anything the source carries outside the fields listed in this
        // routine, such as unknown fields, is not copied.
        if (from.hasTelemetrySettings() && (!builder.hasTelemetrySettings() || (replaceExisting && builder.telemetrySettings != from.telemetrySettings))) {
            builder.telemetrySettings = from.telemetrySettings
        }
    }
}
