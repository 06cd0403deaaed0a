/*
 * Fills a sport profile's sport_profile_info from whichever device-specific settings message the
 * profile carries. applySettingsToProfile edits a copy of the info, asks one private reader per
 * setting for a value, then writes the copy back into the same builder, so the result is visible
 * only through the builder the caller passed in. Each reader walks its own fixed list of device
 * messages in its own order and stops at the first one present. Lists and orders differ between
 * readers, so two settings on one profile can come from different device messages. A null from a
 * reader leaves that info field as it was.
 */
package fi.velvotro.polarflow.core.utils

import fi.velvotro.remote.representation.protobuf.SportProfile
import fi.velvotro.remote.representation.protobuf.SportprofileDisplays
import fi.velvotro.remote.representation.protobuf.SportprofileInfo
import fi.velvotro.remote.representation.protobuf.Structures
import fi.velvotro.remote.representation.protobuf.Types

/**
 * Copies sport profile settings from the device-specific settings messages
 * into the sport_profile_info of the same profile.
 *
 * For each setting, the first device-specific settings message present on the
 * profile decides the value; a setting is only copied when that message has it.
 */
object SportProfileInfoMerger {

    /**
     * Changes the given builder in place and returns nothing, so the merged info is seen only by
     * building or reading that builder afterwards. The thirteen reads are independent: each looks
     * only at the device messages, never at the info being filled, so their order here does not
     * change the result. Example: if the info already has vibration=true and the first present
     * device message has vibration unset, readVibration returns null, setVibration is skipped and
     * vibration=true is kept.
     */
    fun applySettingsToProfile(builder: SportProfile.PbSportProfile.Builder) {
        // Reading sportProfileInfo from a builder gives the default instance when the field is
        // unset, so this also works for profiles without any info yet. Starting from toBuilder
        // keeps every existing field that a reader does not supply. The ?.let calls below matter
        // because protobuf-java setters throw NullPointerException on null, and null is how a
        // reader reports that it found nothing.
        val sportProfileInfoBuilder = builder.sportProfileInfo.toBuilder()

        // 1. Vibration
        readVibration(builder)?.let { sportProfileInfoBuilder.setVibration(it) }

        // 2. Auto Lap Settings
        readAutoLapSettings(builder)?.let { sportProfileInfoBuilder.setAutolapSettings(it) }

        // 3. Auto Scrolling
        readAutoScrolling(builder)?.let { sportProfileInfoBuilder.setAutoScrolling(it) }

        // 4. Stride Sensor Calib Settings
        readStrideSensorCalibSettings(builder)?.let { sportProfileInfoBuilder.setStrideSensorCalibSettings(it) }

        // 5. Sprint Display Activation Kmh
        readSprintDisplayActivation(builder)?.let { sportProfileInfoBuilder.setSprintDisplayActivationKmh(it) }

        // 6. Swimming pool
        readSwimmingPool(builder)?.let { sportProfileInfoBuilder.setSwimmingPool(it) }

        // 7. Altitude Setting
        readAltitudeSetting(builder)?.let { sportProfileInfoBuilder.setAltitudeSetting(it) }

        // 8. Gps Setting
        readGpsSetting(builder)?.let { sportProfileInfoBuilder.setGpsSetting(it) }

        // 9. Auto Pause
        readAutoPause(builder)?.let { sportProfileInfoBuilder.setAutoPause(it) }

        // 10. Heart Rate View
        readHeartRateView(builder)?.let { sportProfileInfoBuilder.setHeartRateView(it) }

        // 11. Capella display settings
        readCapellaDisplaySettings(builder)?.let { sportProfileInfoBuilder.setCapellaDisplaySettings(it) }

        // 12. Tap button action
        readTapButtonAction(builder)?.let { sportProfileInfoBuilder.setTapButtonAction(it) }

        // 13. Sport tap button sensitivity
        readSportTapButtonSensitivity(builder)?.let { sportProfileInfoBuilder.setSportTapButtonSensitivity(it) }

        // Assigning the rebuilt message is what makes the edits take effect; the lines above only
        // touch a detached copy, and without this write-back all of them are lost. It also marks
        // sport_profile_info as present even when no reader found anything, so a profile that had
        // no info leaves this method with an empty one set.
        builder.sportProfileInfo = sportProfileInfoBuilder.build()
    }

    /**
     * Checks twenty device messages from vigor to guitar. The has-check matters because a protobuf
     * bool getter returns false for an unset field; without it an unset flag would overwrite the
     * info with false. Example: vigorSettings present with vibration unset and guitarSettings with
     * vibration=true gives null, because the vigor branch already won the when and guitar is never
     * looked at.
     */
    private fun readVibration(builder: SportProfile.PbSportProfile.Builder): Boolean? {
        return when {
            // In every branch, return exits the whole function with the value, while the trailing
            // null becomes the value of the branch and so of the when. Both paths end the
            // function, so once a branch's has-check on the device message passes, no later branch
            // is ever tried.
            builder.hasVigorSettings() -> {
                // Reading vigorSettings through the getter on the outer builder only inspects the
                // message; it does not mark the vigor field as set, as a getVigorSettingsBuilder
                // call would.
                if (builder.vigorSettings.hasVibration()) return builder.vigorSettings.vibration
                null
            }
            // scarletSettings is second here, so a profile carrying both scarlet and pele messages
            // takes vibration from scarlet.
            builder.hasScarletSettings() -> {
                if (builder.scarletSettings.hasVibration()) return builder.scarletSettings.vibration
                null
            }
            builder.hasPeleSettings() -> {
                if (builder.peleSettings.hasVibration()) return builder.peleSettings.vibration
                null
            }
            builder.hasMessiSettings() -> {
                if (builder.messiSettings.hasVibration()) return builder.messiSettings.vibration
                null
            }
            builder.hasIconSettings() -> {
                if (builder.iconSettings.hasVibration()) return builder.iconSettings.vibration
                null
            }
            builder.hasTaycanSettings() -> {
                if (builder.taycanSettings.hasVibration()) return builder.taycanSettings.vibration
                null
            }
            builder.hasCayenneSettings() -> {
                if (builder.cayenneSettings.hasVibration()) return builder.cayenneSettings.vibration
                null
            }
            builder.hasChironSettings() -> {
                if (builder.chironSettings.hasVibration()) return builder.chironSettings.vibration
                null
            }
            builder.hasAbarthSettings() -> {
                if (builder.abarthSettings.hasVibration()) return builder.abarthSettings.vibration
                null
            }
            builder.hasJeepSettings() -> {
                if (builder.jeepSettings.hasVibration()) return builder.jeepSettings.vibration
                null
            }
            builder.hasAmperaSettings() -> {
                if (builder.amperaSettings.hasVibration()) return builder.amperaSettings.vibration
                null
            }
            builder.hasMacanSettings() -> {
                if (builder.macanSettings.hasVibration()) return builder.macanSettings.vibration
                null
            }
            builder.hasBugattiSettings() -> {
                if (builder.bugattiSettings.hasVibration()) return builder.bugattiSettings.vibration
                null
            }
            builder.hasMetroSettings() -> {
                if (builder.metroSettings.hasVibration()) return builder.metroSettings.vibration
                null
            }
            builder.hasVectraSettings() -> {
                if (builder.vectraSettings.hasVibration()) return builder.vectraSettings.vibration
                null
            }
            builder.hasAustinSettings() -> {
                if (builder.austinSettings.hasVibration()) return builder.austinSettings.vibration
                null
            }
            builder.hasMaseratiSettings() -> {
                if (builder.maseratiSettings.hasVibration()) return builder.maseratiSettings.vibration
                null
            }
            builder.hasAstraSettings() -> {
                if (builder.astraSettings.hasVibration()) return builder.astraSettings.vibration
                null
            }
            builder.hasAvalonSettings() -> {
                if (builder.avalonSettings.hasVibration()) return builder.avalonSettings.vibration
                null
            }
            // guitar is the last device consulted for vibration. Device messages that other
            // readers use but this one does not, such as mclarenSettings, aceSettings,
            // archerSettings or sniperSettings, are skipped entirely, so a profile carrying only
            // one of those yields null and the info's vibration stays as it was.
            builder.hasGuitarSettings() -> {
                if (builder.guitarSettings.hasVibration()) return builder.guitarSettings.vibration
                null
            }
            else -> null
        }
    }

    /**
     * Walks its list almost in reverse of the other readers: guitar first and vigor last, with
     * mclaren, ace, archer and sniper mixed in. A profile that has both vigorSettings and
     * guitarSettings therefore takes vibration from vigor but auto lap settings from guitar. The
     * returned PbAutoLapSettings message is set on the info whole, so it replaces every subfield
     * of the info's auto lap settings instead of being merged field by field.
     */
    private fun readAutoLapSettings(builder: SportProfile.PbSportProfile.Builder): Types.PbAutoLapSettings? {
        return when {
            builder.hasGuitarSettings() -> {
                // Protobuf messages are immutable, so handing the same PbAutoLapSettings instance
                // to the info setter does not tie later edits of the profile and the info
                // together.
                if (builder.guitarSettings.hasAutolapSettings()) return builder.guitarSettings.autolapSettings
                null
            }
            // mclarenSettings is consulted only by this reader, readGpsSetting and
            // readHeartRateView. Here it is second, so it wins over every device after it,
            // including vigor.
            builder.hasMclarenSettings() -> {
                if (builder.mclarenSettings.hasAutolapSettings()) return builder.mclarenSettings.autolapSettings
                null
            }
            builder.hasAceSettings() -> {
                if (builder.aceSettings.hasAutolapSettings()) return builder.aceSettings.autolapSettings
                null
            }
            builder.hasAvalonSettings() -> {
                if (builder.avalonSettings.hasAutolapSettings()) return builder.avalonSettings.autolapSettings
                null
            }
            builder.hasArcherSettings() -> {
                if (builder.archerSettings.hasAutolapSettings()) return builder.archerSettings.autolapSettings
                null
            }
            builder.hasMaseratiSettings() -> {
                if (builder.maseratiSettings.hasAutolapSettings()) return builder.maseratiSettings.autolapSettings
                null
            }
            builder.hasAustinSettings() -> {
                if (builder.austinSettings.hasAutolapSettings()) return builder.austinSettings.autolapSettings
                null
            }
            builder.hasSniperSettings() -> {
                if (builder.sniperSettings.hasAutolapSettings()) return builder.sniperSettings.autolapSettings
                null
            }
            builder.hasMetroSettings() -> {
                if (builder.metroSettings.hasAutolapSettings()) return builder.metroSettings.autolapSettings
                null
            }
            builder.hasBugattiSettings() -> {
                if (builder.bugattiSettings.hasAutolapSettings()) return builder.bugattiSettings.autolapSettings
                null
            }
            builder.hasMacanSettings() -> {
                if (builder.macanSettings.hasAutolapSettings()) return builder.macanSettings.autolapSettings
                null
            }
            builder.hasAmperaSettings() -> {
                if (builder.amperaSettings.hasAutolapSettings()) return builder.amperaSettings.autolapSettings
                null
            }
            builder.hasJeepSettings() -> {
                if (builder.jeepSettings.hasAutolapSettings()) return builder.jeepSettings.autolapSettings
                null
            }
            builder.hasAbarthSettings() -> {
                if (builder.abarthSettings.hasAutolapSettings()) return builder.abarthSettings.autolapSettings
                null
            }
            builder.hasChironSettings() -> {
                if (builder.chironSettings.hasAutolapSettings()) return builder.chironSettings.autolapSettings
                null
            }
            builder.hasCayenneSettings() -> {
                if (builder.cayenneSettings.hasAutolapSettings()) return builder.cayenneSettings.autolapSettings
                null
            }
            builder.hasTaycanSettings() -> {
                if (builder.taycanSettings.hasAutolapSettings()) return builder.taycanSettings.autolapSettings
                null
            }
            builder.hasIconSettings() -> {
                if (builder.iconSettings.hasAutolapSettings()) return builder.iconSettings.autolapSettings
                null
            }
            builder.hasMessiSettings() -> {
                if (builder.messiSettings.hasAutolapSettings()) return builder.messiSettings.autolapSettings
                null
            }
            builder.hasPeleSettings() -> {
                if (builder.peleSettings.hasAutolapSettings()) return builder.peleSettings.autolapSettings
                null
            }
            builder.hasScarletSettings() -> {
                if (builder.scarletSettings.hasAutolapSettings()) return builder.scarletSettings.autolapSettings
                null
            }
            // vigor, the first choice in most other readers, is the last resort here: its auto lap
            // settings are used only when none of the twenty-one device messages checked before it
            // is present.
            builder.hasVigorSettings() -> {
                if (builder.vigorSettings.hasAutolapSettings()) return builder.vigorSettings.autolapSettings
                null
            }
            else -> null
        }
    }

    /**
     * Uses the same order as readVibration up to metro and then tries guitar; vectra, austin,
     * maserati, astra and avalon are not consulted. Example: a profile whose only device message
     * is avalonSettings yields null here, even though readVibration and readAutoLapSettings both
     * take their values from avalon. As with vibration, the has-check keeps an unset flag from
     * overwriting the info with false.
     */
    private fun readAutoScrolling(builder: SportProfile.PbSportProfile.Builder): Boolean? {
        return when {
            builder.hasVigorSettings() -> {
                if (builder.vigorSettings.hasAutoScrolling()) return builder.vigorSettings.autoScrolling
                null
            }
            builder.hasScarletSettings() -> {
                if (builder.scarletSettings.hasAutoScrolling()) return builder.scarletSettings.autoScrolling
                null
            }
            builder.hasPeleSettings() -> {
                if (builder.peleSettings.hasAutoScrolling()) return builder.peleSettings.autoScrolling
                null
            }
            builder.hasMessiSettings() -> {
                if (builder.messiSettings.hasAutoScrolling()) return builder.messiSettings.autoScrolling
                null
            }
            builder.hasIconSettings() -> {
                if (builder.iconSettings.hasAutoScrolling()) return builder.iconSettings.autoScrolling
                null
            }
            builder.hasTaycanSettings() -> {
                if (builder.taycanSettings.hasAutoScrolling()) return builder.taycanSettings.autoScrolling
                null
            }
            builder.hasCayenneSettings() -> {
                if (builder.cayenneSettings.hasAutoScrolling()) return builder.cayenneSettings.autoScrolling
                null
            }
            builder.hasChironSettings() -> {
                if (builder.chironSettings.hasAutoScrolling()) return builder.chironSettings.autoScrolling
                null
            }
            builder.hasAbarthSettings() -> {
                if (builder.abarthSettings.hasAutoScrolling()) return builder.abarthSettings.autoScrolling
                null
            }
            builder.hasJeepSettings() -> {
                if (builder.jeepSettings.hasAutoScrolling()) return builder.jeepSettings.autoScrolling
                null
            }
            builder.hasAmperaSettings() -> {
                if (builder.amperaSettings.hasAutoScrolling()) return builder.amperaSettings.autoScrolling
                null
            }
            builder.hasMacanSettings() -> {
                if (builder.macanSettings.hasAutoScrolling()) return builder.macanSettings.autoScrolling
                null
            }
            builder.hasBugattiSettings() -> {
                if (builder.bugattiSettings.hasAutoScrolling()) return builder.bugattiSettings.autoScrolling
                null
            }
            builder.hasMetroSettings() -> {
                if (builder.metroSettings.hasAutoScrolling()) return builder.metroSettings.autoScrolling
                null
            }
            // Guitar is the final fallback, reached only when none of the fourteen device messages
            // above is present.
            builder.hasGuitarSettings() -> {
                if (builder.guitarSettings.hasAutoScrolling()) return builder.guitarSettings.autoScrolling
                null
            }
            else -> null
        }
    }

    /**
     * scarletSettings is not consulted here, so a profile with scarlet and pele messages takes
     * stride sensor calibration from pele while its vibration comes from scarlet. ace is the final
     * fallback. The result is a whole PbStrideSensorCalibSettings message that replaces the info's
     * sub-message when set.
     */
    private fun readStrideSensorCalibSettings(builder: SportProfile.PbSportProfile.Builder): Types.PbStrideSensorCalibSettings? {
        return when {
            builder.hasVigorSettings() -> {
                if (builder.vigorSettings.hasStrideSensorCalibSettings()) return builder.vigorSettings.strideSensorCalibSettings
                null
            }
            builder.hasPeleSettings() -> {
                if (builder.peleSettings.hasStrideSensorCalibSettings()) return builder.peleSettings.strideSensorCalibSettings
                null
            }
            builder.hasMessiSettings() -> {
                if (builder.messiSettings.hasStrideSensorCalibSettings()) return builder.messiSettings.strideSensorCalibSettings
                null
            }
            builder.hasIconSettings() -> {
                if (builder.iconSettings.hasStrideSensorCalibSettings()) return builder.iconSettings.strideSensorCalibSettings
                null
            }
            builder.hasTaycanSettings() -> {
                if (builder.taycanSettings.hasStrideSensorCalibSettings()) return builder.taycanSettings.strideSensorCalibSettings
                null
            }
            builder.hasCayenneSettings() -> {
                if (builder.cayenneSettings.hasStrideSensorCalibSettings()) return builder.cayenneSettings.strideSensorCalibSettings
                null
            }
            builder.hasChironSettings() -> {
                if (builder.chironSettings.hasStrideSensorCalibSettings()) return builder.chironSettings.strideSensorCalibSettings
                null
            }
            builder.hasAbarthSettings() -> {
                if (builder.abarthSettings.hasStrideSensorCalibSettings()) return builder.abarthSettings.strideSensorCalibSettings
                null
            }
            builder.hasJeepSettings() -> {
                if (builder.jeepSettings.hasStrideSensorCalibSettings()) return builder.jeepSettings.strideSensorCalibSettings
                null
            }
            builder.hasAmperaSettings() -> {
                if (builder.amperaSettings.hasStrideSensorCalibSettings()) return builder.amperaSettings.strideSensorCalibSettings
                null
            }
            builder.hasMacanSettings() -> {
                if (builder.macanSettings.hasStrideSensorCalibSettings()) return builder.macanSettings.strideSensorCalibSettings
                null
            }
            builder.hasBugattiSettings() -> {
                if (builder.bugattiSettings.hasStrideSensorCalibSettings()) return builder.bugattiSettings.strideSensorCalibSettings
                null
            }
            builder.hasMetroSettings() -> {
                if (builder.metroSettings.hasStrideSensorCalibSettings()) return builder.metroSettings.strideSensorCalibSettings
                null
            }
            builder.hasGuitarSettings() -> {
                if (builder.guitarSettings.hasStrideSensorCalibSettings()) return builder.guitarSettings.strideSensorCalibSettings
                null
            }
            // aceSettings is reached only when none of the fourteen device messages before it is
            // present; with ace and guitar both present, guitar's calibration is used.
            builder.hasAceSettings() -> {
                if (builder.aceSettings.hasStrideSensorCalibSettings()) return builder.aceSettings.strideSensorCalibSettings
                null
            }
            else -> null
        }
    }

    /**
     * Returns the raw integer from the device field sprintDisplayActivation, which the caller
     * stores through setSprintDisplayActivationKmh with no conversion in between. The has-check
     * keeps the int getter's 0 for an unset field from overwriting the info. metroSettings is not
     * consulted, so a profile with metro and guitar messages takes this value from guitar while
     * readVibration takes its value from metro.
     */
    private fun readSprintDisplayActivation(builder: SportProfile.PbSportProfile.Builder): Int? {
        return when {
            builder.hasVigorSettings() -> {
                if (builder.vigorSettings.hasSprintDisplayActivation()) return builder.vigorSettings.sprintDisplayActivation
                null
            }
            builder.hasScarletSettings() -> {
                if (builder.scarletSettings.hasSprintDisplayActivation()) return builder.scarletSettings.sprintDisplayActivation
                null
            }
            builder.hasPeleSettings() -> {
                if (builder.peleSettings.hasSprintDisplayActivation()) return builder.peleSettings.sprintDisplayActivation
                null
            }
            builder.hasMessiSettings() -> {
                if (builder.messiSettings.hasSprintDisplayActivation()) return builder.messiSettings.sprintDisplayActivation
                null
            }
            builder.hasIconSettings() -> {
                if (builder.iconSettings.hasSprintDisplayActivation()) return builder.iconSettings.sprintDisplayActivation
                null
            }
            builder.hasTaycanSettings() -> {
                if (builder.taycanSettings.hasSprintDisplayActivation()) return builder.taycanSettings.sprintDisplayActivation
                null
            }
            builder.hasCayenneSettings() -> {
                if (builder.cayenneSettings.hasSprintDisplayActivation()) return builder.cayenneSettings.sprintDisplayActivation
                null
            }
            builder.hasChironSettings() -> {
                if (builder.chironSettings.hasSprintDisplayActivation()) return builder.chironSettings.sprintDisplayActivation
                null
            }
            builder.hasAbarthSettings() -> {
                if (builder.abarthSettings.hasSprintDisplayActivation()) return builder.abarthSettings.sprintDisplayActivation
                null
            }
            builder.hasJeepSettings() -> {
                if (builder.jeepSettings.hasSprintDisplayActivation()) return builder.jeepSettings.sprintDisplayActivation
                null
            }
            builder.hasAmperaSettings() -> {
                if (builder.amperaSettings.hasSprintDisplayActivation()) return builder.amperaSettings.sprintDisplayActivation
                null
            }
            builder.hasMacanSettings() -> {
                if (builder.macanSettings.hasSprintDisplayActivation()) return builder.macanSettings.sprintDisplayActivation
                null
            }
            builder.hasBugattiSettings() -> {
                if (builder.bugattiSettings.hasSprintDisplayActivation()) return builder.bugattiSettings.sprintDisplayActivation
                null
            }
            // Guitar is the last of the fourteen device messages checked for sprint display
            // activation.
            builder.hasGuitarSettings() -> {
                if (builder.guitarSettings.hasSprintDisplayActivation()) return builder.guitarSettings.sprintDisplayActivation
                null
            }
            else -> null
        }
    }

    /**
     * abarthSettings is not consulted here, so a profile with abarth and jeep messages takes its
     * pool from jeep although vibration comes from abarth. The chosen PbSwimmingPoolInfo message
     * replaces the info's swimming pool sub-message whole.
     */
    private fun readSwimmingPool(builder: SportProfile.PbSportProfile.Builder): Structures.PbSwimmingPoolInfo? {
        return when {
            builder.hasVigorSettings() -> {
                if (builder.vigorSettings.hasSwimmingPool()) return builder.vigorSettings.swimmingPool
                null
            }
            builder.hasScarletSettings() -> {
                if (builder.scarletSettings.hasSwimmingPool()) return builder.scarletSettings.swimmingPool
                null
            }
            builder.hasPeleSettings() -> {
                if (builder.peleSettings.hasSwimmingPool()) return builder.peleSettings.swimmingPool
                null
            }
            builder.hasMessiSettings() -> {
                if (builder.messiSettings.hasSwimmingPool()) return builder.messiSettings.swimmingPool
                null
            }
            builder.hasIconSettings() -> {
                if (builder.iconSettings.hasSwimmingPool()) return builder.iconSettings.swimmingPool
                null
            }
            builder.hasTaycanSettings() -> {
                if (builder.taycanSettings.hasSwimmingPool()) return builder.taycanSettings.swimmingPool
                null
            }
            builder.hasCayenneSettings() -> {
                if (builder.cayenneSettings.hasSwimmingPool()) return builder.cayenneSettings.swimmingPool
                null
            }
            // wolfiSettings is consulted only by this reader, and it sits between cayenne and
            // chiron: a profile with wolfi and chiron messages takes wolfi's pool, while one with
            // cayenne and wolfi takes cayenne's.
            builder.hasWolfiSettings() -> {
                // The wolfi message names its field swimmingPoolInfo rather than swimmingPool, but
                // it has the same PbSwimmingPoolInfo type, so the value passes through unchanged
                // like the other branches.
                if (builder.wolfiSettings.hasSwimmingPoolInfo()) return builder.wolfiSettings.swimmingPoolInfo
                null
            }
            builder.hasChironSettings() -> {
                if (builder.chironSettings.hasSwimmingPool()) return builder.chironSettings.swimmingPool
                null
            }
            builder.hasJeepSettings() -> {
                if (builder.jeepSettings.hasSwimmingPool()) return builder.jeepSettings.swimmingPool
                null
            }
            builder.hasAmperaSettings() -> {
                if (builder.amperaSettings.hasSwimmingPool()) return builder.amperaSettings.swimmingPool
                null
            }
            builder.hasMacanSettings() -> {
                if (builder.macanSettings.hasSwimmingPool()) return builder.macanSettings.swimmingPool
                null
            }
            builder.hasBugattiSettings() -> {
                if (builder.bugattiSettings.hasSwimmingPool()) return builder.bugattiSettings.swimmingPool
                null
            }
            builder.hasGuitarSettings() -> {
                if (builder.guitarSettings.hasSwimmingPool()) return builder.guitarSettings.swimmingPool
                null
            }
            else -> null
        }
    }

    /**
     * After the thirteen device messages from vigor to bugatti, it tries maserati, guitar, archer
     * and sniper; metro, vectra, austin, astra and avalon are not consulted. A profile whose only
     * device message is metroSettings therefore gets vibration copied but keeps its existing
     * altitude setting.
     */
    private fun readAltitudeSetting(builder: SportProfile.PbSportProfile.Builder): Types.PbAltitudeSetting? {
        return when {
            builder.hasVigorSettings() -> {
                if (builder.vigorSettings.hasAltitudeSetting()) return builder.vigorSettings.altitudeSetting
                null
            }
            builder.hasScarletSettings() -> {
                if (builder.scarletSettings.hasAltitudeSetting()) return builder.scarletSettings.altitudeSetting
                null
            }
            builder.hasPeleSettings() -> {
                if (builder.peleSettings.hasAltitudeSetting()) return builder.peleSettings.altitudeSetting
                null
            }
            builder.hasMessiSettings() -> {
                if (builder.messiSettings.hasAltitudeSetting()) return builder.messiSettings.altitudeSetting
                null
            }
            builder.hasIconSettings() -> {
                if (builder.iconSettings.hasAltitudeSetting()) return builder.iconSettings.altitudeSetting
                null
            }
            builder.hasTaycanSettings() -> {
                if (builder.taycanSettings.hasAltitudeSetting()) return builder.taycanSettings.altitudeSetting
                null
            }
            builder.hasCayenneSettings() -> {
                if (builder.cayenneSettings.hasAltitudeSetting()) return builder.cayenneSettings.altitudeSetting
                null
            }
            builder.hasChironSettings() -> {
                if (builder.chironSettings.hasAltitudeSetting()) return builder.chironSettings.altitudeSetting
                null
            }
            builder.hasAbarthSettings() -> {
                if (builder.abarthSettings.hasAltitudeSetting()) return builder.abarthSettings.altitudeSetting
                null
            }
            builder.hasJeepSettings() -> {
                if (builder.jeepSettings.hasAltitudeSetting()) return builder.jeepSettings.altitudeSetting
                null
            }
            builder.hasAmperaSettings() -> {
                if (builder.amperaSettings.hasAltitudeSetting()) return builder.amperaSettings.altitudeSetting
                null
            }
            builder.hasMacanSettings() -> {
                if (builder.macanSettings.hasAltitudeSetting()) return builder.macanSettings.altitudeSetting
                null
            }
            builder.hasBugattiSettings() -> {
                if (builder.bugattiSettings.hasAltitudeSetting()) return builder.bugattiSettings.altitudeSetting
                null
            }
            builder.hasMaseratiSettings() -> {
                if (builder.maseratiSettings.hasAltitudeSetting()) return builder.maseratiSettings.altitudeSetting
                null
            }
            builder.hasGuitarSettings() -> {
                if (builder.guitarSettings.hasAltitudeSetting()) return builder.guitarSettings.altitudeSetting
                null
            }
            builder.hasArcherSettings() -> {
                if (builder.archerSettings.hasAltitudeSetting()) return builder.archerSettings.altitudeSetting
                null
            }
            // sniperSettings is the last fallback for altitude, so with archer and sniper both
            // present the value is archer's.
            builder.hasSniperSettings() -> {
                if (builder.sniperSettings.hasAltitudeSetting()) return builder.sniperSettings.altitudeSetting
                null
            }
            else -> null
        }
    }

    /**
     * Consults twenty-three device messages and is the only reader that looks at rangerSettings.
     * Example: a profile whose only device message is rangerSettings gets its GPS setting copied
     * and every other info field left as it was. mclarenSettings comes after guitar here, the
     * opposite of readAutoLapSettings, so a profile with both takes GPS from guitar and auto lap
     * from mclaren.
     */
    private fun readGpsSetting(builder: SportProfile.PbSportProfile.Builder): Types.PbGPSSetting? {
        return when {
            builder.hasVigorSettings() -> {
                if (builder.vigorSettings.hasGpsSetting()) return builder.vigorSettings.gpsSetting
                null
            }
            builder.hasScarletSettings() -> {
                if (builder.scarletSettings.hasGpsSetting()) return builder.scarletSettings.gpsSetting
                null
            }
            builder.hasPeleSettings() -> {
                if (builder.peleSettings.hasGpsSetting()) return builder.peleSettings.gpsSetting
                null
            }
            builder.hasMessiSettings() -> {
                if (builder.messiSettings.hasGpsSetting()) return builder.messiSettings.gpsSetting
                null
            }
            builder.hasIconSettings() -> {
                if (builder.iconSettings.hasGpsSetting()) return builder.iconSettings.gpsSetting
                null
            }
            builder.hasTaycanSettings() -> {
                if (builder.taycanSettings.hasGpsSetting()) return builder.taycanSettings.gpsSetting
                null
            }
            builder.hasCayenneSettings() -> {
                if (builder.cayenneSettings.hasGpsSetting()) return builder.cayenneSettings.gpsSetting
                null
            }
            builder.hasChironSettings() -> {
                if (builder.chironSettings.hasGpsSetting()) return builder.chironSettings.gpsSetting
                null
            }
            builder.hasAbarthSettings() -> {
                if (builder.abarthSettings.hasGpsSetting()) return builder.abarthSettings.gpsSetting
                null
            }
            builder.hasJeepSettings() -> {
                if (builder.jeepSettings.hasGpsSetting()) return builder.jeepSettings.gpsSetting
                null
            }
            builder.hasAmperaSettings() -> {
                if (builder.amperaSettings.hasGpsSetting()) return builder.amperaSettings.gpsSetting
                null
            }
            builder.hasMacanSettings() -> {
                if (builder.macanSettings.hasGpsSetting()) return builder.macanSettings.gpsSetting
                null
            }
            builder.hasBugattiSettings() -> {
                if (builder.bugattiSettings.hasGpsSetting()) return builder.bugattiSettings.gpsSetting
                null
            }
            builder.hasMetroSettings() -> {
                if (builder.metroSettings.hasGpsSetting()) return builder.metroSettings.gpsSetting
                null
            }
            builder.hasVectraSettings() -> {
                if (builder.vectraSettings.hasGpsSetting()) return builder.vectraSettings.gpsSetting
                null
            }
            builder.hasAustinSettings() -> {
                if (builder.austinSettings.hasGpsSetting()) return builder.austinSettings.gpsSetting
                null
            }
            builder.hasMaseratiSettings() -> {
                if (builder.maseratiSettings.hasGpsSetting()) return builder.maseratiSettings.gpsSetting
                null
            }
            builder.hasGuitarSettings() -> {
                if (builder.guitarSettings.hasGpsSetting()) return builder.guitarSettings.gpsSetting
                null
            }
            // mclaren is checked only after the eighteen device messages above it, so it supplies
            // the GPS setting only when none of those is present.
            builder.hasMclarenSettings() -> {
                if (builder.mclarenSettings.hasGpsSetting()) return builder.mclarenSettings.gpsSetting
                null
            }
            builder.hasAceSettings() -> {
                if (builder.aceSettings.hasGpsSetting()) return builder.aceSettings.gpsSetting
                null
            }
            builder.hasArcherSettings() -> {
                if (builder.archerSettings.hasGpsSetting()) return builder.archerSettings.gpsSetting
                null
            }
            // rangerSettings sits between archer and sniper, so with ranger and sniper both
            // present the GPS setting comes from ranger.
            builder.hasRangerSettings() -> {
                if (builder.rangerSettings.hasGpsSetting()) return builder.rangerSettings.gpsSetting
                null
            }
            builder.hasSniperSettings() -> {
                if (builder.sniperSettings.hasGpsSetting()) return builder.sniperSettings.gpsSetting
                null
            }
            else -> null
        }
    }

    /**
     * Checks the thirteen device messages from vigor to bugatti, then metro, guitar, ace, archer
     * and sniper; vectra, austin, maserati, astra, avalon, mclaren and ranger are skipped. Because
     * the chosen PbAutoPause message replaces the info's whole auto pause sub-message, an info
     * that already had auto pause set keeps it only when no listed device message is present or
     * the first one present has no auto pause.
     */
    private fun readAutoPause(builder: SportProfile.PbSportProfile.Builder): Types.PbAutoPause? {
        return when {
            builder.hasVigorSettings() -> {
                if (builder.vigorSettings.hasAutoPause()) return builder.vigorSettings.autoPause
                null
            }
            builder.hasScarletSettings() -> {
                if (builder.scarletSettings.hasAutoPause()) return builder.scarletSettings.autoPause
                null
            }
            builder.hasPeleSettings() -> {
                if (builder.peleSettings.hasAutoPause()) return builder.peleSettings.autoPause
                null
            }
            builder.hasMessiSettings() -> {
                if (builder.messiSettings.hasAutoPause()) return builder.messiSettings.autoPause
                null
            }
            builder.hasIconSettings() -> {
                if (builder.iconSettings.hasAutoPause()) return builder.iconSettings.autoPause
                null
            }
            builder.hasTaycanSettings() -> {
                if (builder.taycanSettings.hasAutoPause()) return builder.taycanSettings.autoPause
                null
            }
            builder.hasCayenneSettings() -> {
                if (builder.cayenneSettings.hasAutoPause()) return builder.cayenneSettings.autoPause
                null
            }
            builder.hasChironSettings() -> {
                if (builder.chironSettings.hasAutoPause()) return builder.chironSettings.autoPause
                null
            }
            builder.hasAbarthSettings() -> {
                if (builder.abarthSettings.hasAutoPause()) return builder.abarthSettings.autoPause
                null
            }
            builder.hasJeepSettings() -> {
                if (builder.jeepSettings.hasAutoPause()) return builder.jeepSettings.autoPause
                null
            }
            builder.hasAmperaSettings() -> {
                if (builder.amperaSettings.hasAutoPause()) return builder.amperaSettings.autoPause
                null
            }
            builder.hasMacanSettings() -> {
                if (builder.macanSettings.hasAutoPause()) return builder.macanSettings.autoPause
                null
            }
            builder.hasBugattiSettings() -> {
                if (builder.bugattiSettings.hasAutoPause()) return builder.bugattiSettings.autoPause
                null
            }
            builder.hasMetroSettings() -> {
                if (builder.metroSettings.hasAutoPause()) return builder.metroSettings.autoPause
                null
            }
            builder.hasGuitarSettings() -> {
                if (builder.guitarSettings.hasAutoPause()) return builder.guitarSettings.autoPause
                null
            }
            builder.hasAceSettings() -> {
                if (builder.aceSettings.hasAutoPause()) return builder.aceSettings.autoPause
                null
            }
            builder.hasArcherSettings() -> {
                if (builder.archerSettings.hasAutoPause()) return builder.archerSettings.autoPause
                null
            }
            builder.hasSniperSettings() -> {
                if (builder.sniperSettings.hasAutoPause()) return builder.sniperSettings.autoPause
                null
            }
            else -> null
        }
    }

    /**
     * Consults twenty-four device messages, the most of any reader; of the device messages named
     * anywhere in this object, only rangerSettings and wolfiSettings are left out. Example: a
     * profile with astra and mclaren messages takes its heart rate view from astra, which is
     * checked earlier, while readGpsSetting takes that profile's GPS from mclaren because astra is
     * not in its list.
     */
    private fun readHeartRateView(builder: SportProfile.PbSportProfile.Builder): Types.PbHeartRateView? {
        return when {
            builder.hasVigorSettings() -> {
                if (builder.vigorSettings.hasHeartRateView()) return builder.vigorSettings.heartRateView
                null
            }
            builder.hasScarletSettings() -> {
                if (builder.scarletSettings.hasHeartRateView()) return builder.scarletSettings.heartRateView
                null
            }
            builder.hasPeleSettings() -> {
                if (builder.peleSettings.hasHeartRateView()) return builder.peleSettings.heartRateView
                null
            }
            builder.hasMessiSettings() -> {
                if (builder.messiSettings.hasHeartRateView()) return builder.messiSettings.heartRateView
                null
            }
            builder.hasIconSettings() -> {
                if (builder.iconSettings.hasHeartRateView()) return builder.iconSettings.heartRateView
                null
            }
            builder.hasTaycanSettings() -> {
                if (builder.taycanSettings.hasHeartRateView()) return builder.taycanSettings.heartRateView
                null
            }
            builder.hasCayenneSettings() -> {
                if (builder.cayenneSettings.hasHeartRateView()) return builder.cayenneSettings.heartRateView
                null
            }
            builder.hasChironSettings() -> {
                if (builder.chironSettings.hasHeartRateView()) return builder.chironSettings.heartRateView
                null
            }
            builder.hasAbarthSettings() -> {
                if (builder.abarthSettings.hasHeartRateView()) return builder.abarthSettings.heartRateView
                null
            }
            builder.hasJeepSettings() -> {
                if (builder.jeepSettings.hasHeartRateView()) return builder.jeepSettings.heartRateView
                null
            }
            builder.hasAmperaSettings() -> {
                if (builder.amperaSettings.hasHeartRateView()) return builder.amperaSettings.heartRateView
                null
            }
            builder.hasMacanSettings() -> {
                if (builder.macanSettings.hasHeartRateView()) return builder.macanSettings.heartRateView
                null
            }
            builder.hasBugattiSettings() -> {
                if (builder.bugattiSettings.hasHeartRateView()) return builder.bugattiSettings.heartRateView
                null
            }
            builder.hasMetroSettings() -> {
                if (builder.metroSettings.hasHeartRateView()) return builder.metroSettings.heartRateView
                null
            }
            builder.hasVectraSettings() -> {
                if (builder.vectraSettings.hasHeartRateView()) return builder.vectraSettings.heartRateView
                null
            }
            builder.hasAustinSettings() -> {
                if (builder.austinSettings.hasHeartRateView()) return builder.austinSettings.heartRateView
                null
            }
            builder.hasMaseratiSettings() -> {
                if (builder.maseratiSettings.hasHeartRateView()) return builder.maseratiSettings.heartRateView
                null
            }
            builder.hasAstraSettings() -> {
                if (builder.astraSettings.hasHeartRateView()) return builder.astraSettings.heartRateView
                null
            }
            builder.hasAvalonSettings() -> {
                if (builder.avalonSettings.hasHeartRateView()) return builder.avalonSettings.heartRateView
                null
            }
            builder.hasGuitarSettings() -> {
                if (builder.guitarSettings.hasHeartRateView()) return builder.guitarSettings.heartRateView
                null
            }
            builder.hasMclarenSettings() -> {
                if (builder.mclarenSettings.hasHeartRateView()) return builder.mclarenSettings.heartRateView
                null
            }
            builder.hasAceSettings() -> {
                if (builder.aceSettings.hasHeartRateView()) return builder.aceSettings.heartRateView
                null
            }
            builder.hasArcherSettings() -> {
                if (builder.archerSettings.hasHeartRateView()) return builder.archerSettings.heartRateView
                null
            }
            // sniperSettings is the final fallback, reached only when none of the other
            // twenty-three device messages is present.
            builder.hasSniperSettings() -> {
                if (builder.sniperSettings.hasHeartRateView()) return builder.sniperSettings.heartRateView
                null
            }
            else -> null
        }
    }

    /**
     * Only the thirteen device messages from vigor to bugatti are consulted, with no metro or
     * guitar branch. This is the only reader that returns null for a profile whose sole device
     * message is guitarSettings, so such a profile keeps whatever capella display settings its
     * info already had. The value is a SportprofileDisplays message and replaces the info's
     * sub-message whole.
     */
    private fun readCapellaDisplaySettings(builder: SportProfile.PbSportProfile.Builder): SportprofileDisplays.PbCapellaDisplaySettings? {
        return when {
            builder.hasVigorSettings() -> {
                if (builder.vigorSettings.hasCapellaDisplaySettings()) return builder.vigorSettings.capellaDisplaySettings
                null
            }
            builder.hasScarletSettings() -> {
                if (builder.scarletSettings.hasCapellaDisplaySettings()) return builder.scarletSettings.capellaDisplaySettings
                null
            }
            builder.hasPeleSettings() -> {
                if (builder.peleSettings.hasCapellaDisplaySettings()) return builder.peleSettings.capellaDisplaySettings
                null
            }
            builder.hasMessiSettings() -> {
                if (builder.messiSettings.hasCapellaDisplaySettings()) return builder.messiSettings.capellaDisplaySettings
                null
            }
            builder.hasIconSettings() -> {
                if (builder.iconSettings.hasCapellaDisplaySettings()) return builder.iconSettings.capellaDisplaySettings
                null
            }
            builder.hasTaycanSettings() -> {
                if (builder.taycanSettings.hasCapellaDisplaySettings()) return builder.taycanSettings.capellaDisplaySettings
                null
            }
            builder.hasCayenneSettings() -> {
                if (builder.cayenneSettings.hasCapellaDisplaySettings()) return builder.cayenneSettings.capellaDisplaySettings
                null
            }
            builder.hasChironSettings() -> {
                if (builder.chironSettings.hasCapellaDisplaySettings()) return builder.chironSettings.capellaDisplaySettings
                null
            }
            builder.hasAbarthSettings() -> {
                if (builder.abarthSettings.hasCapellaDisplaySettings()) return builder.abarthSettings.capellaDisplaySettings
                null
            }
            builder.hasJeepSettings() -> {
                if (builder.jeepSettings.hasCapellaDisplaySettings()) return builder.jeepSettings.capellaDisplaySettings
                null
            }
            builder.hasAmperaSettings() -> {
                if (builder.amperaSettings.hasCapellaDisplaySettings()) return builder.amperaSettings.capellaDisplaySettings
                null
            }
            builder.hasMacanSettings() -> {
                if (builder.macanSettings.hasCapellaDisplaySettings()) return builder.macanSettings.capellaDisplaySettings
                null
            }
            // bugatti is the last device consulted for capella display settings; any device
            // message not listed here falls through to the else branch.
            builder.hasBugattiSettings() -> {
                if (builder.bugattiSettings.hasCapellaDisplaySettings()) return builder.bugattiSettings.capellaDisplaySettings
                null
            }
            else -> null
        }
    }

    /**
     * Consults ten device messages; taycan, cayenne, abarth, ampera and macan are skipped. A
     * profile with taycan and chiron messages therefore takes its tap button action from chiron
     * while its vibration comes from taycan.
     */
    private fun readTapButtonAction(builder: SportProfile.PbSportProfile.Builder): Types.PbTapButtonAction? {
        return when {
            builder.hasVigorSettings() -> {
                if (builder.vigorSettings.hasTapButtonAction()) return builder.vigorSettings.tapButtonAction
                null
            }
            builder.hasScarletSettings() -> {
                if (builder.scarletSettings.hasTapButtonAction()) return builder.scarletSettings.tapButtonAction
                null
            }
            builder.hasPeleSettings() -> {
                if (builder.peleSettings.hasTapButtonAction()) return builder.peleSettings.tapButtonAction
                null
            }
            builder.hasMessiSettings() -> {
                if (builder.messiSettings.hasTapButtonAction()) return builder.messiSettings.tapButtonAction
                null
            }
            builder.hasIconSettings() -> {
                if (builder.iconSettings.hasTapButtonAction()) return builder.iconSettings.tapButtonAction
                null
            }
            builder.hasChironSettings() -> {
                if (builder.chironSettings.hasTapButtonAction()) return builder.chironSettings.tapButtonAction
                null
            }
            builder.hasJeepSettings() -> {
                if (builder.jeepSettings.hasTapButtonAction()) return builder.jeepSettings.tapButtonAction
                null
            }
            builder.hasBugattiSettings() -> {
                if (builder.bugattiSettings.hasTapButtonAction()) return builder.bugattiSettings.tapButtonAction
                null
            }
            // maserati is consulted for tap button action but not for tap button sensitivity, so a
            // profile with maserati and guitar messages takes the action from maserati and the
            // sensitivity from guitar.
            builder.hasMaseratiSettings() -> {
                if (builder.maseratiSettings.hasTapButtonAction()) return builder.maseratiSettings.tapButtonAction
                null
            }
            builder.hasGuitarSettings() -> {
                if (builder.guitarSettings.hasTapButtonAction()) return builder.guitarSettings.tapButtonAction
                null
            }
            else -> null
        }
    }

    /**
     * Unlike the other readers, the value is not copied as read: each branch passes the device
     * field to a SportTapButtonSensitivityMapper function named after that device, and the
     * converted value, typed as PbSportProfileInfo's nested PbSportTapButtonSensitivity, is what
     * the caller stores. The device list matches readTapButtonAction except that maserati is
     * missing.
     */
    private fun readSportTapButtonSensitivity(builder: SportProfile.PbSportProfile.Builder): SportprofileInfo.PbSportProfileInfo.PbSportTapButtonSensitivity? {
        return when {
            builder.hasVigorSettings() -> {
                if (builder.vigorSettings.hasSportTapButtonSensitivity()) {
                    // Branches here use if/else expressions instead of early return, but the
                    // effect is the same: when vigorSettings is present without a sensitivity, the
                    // else null ends the search and scarlet and later device messages are not
                    // tried.
                    SportTapButtonSensitivityMapper.convertVigorSensitivity(builder.vigorSettings.sportTapButtonSensitivity)
                } else null
            }
            // Each device's field goes only through its own converter, so the scarlet value is
            // always handed to convertScarletSensitivity and never to another device's function.
            builder.hasScarletSettings() -> {
                if (builder.scarletSettings.hasSportTapButtonSensitivity()) {
                    SportTapButtonSensitivityMapper.convertScarletSensitivity(builder.scarletSettings.sportTapButtonSensitivity)
                } else null
            }
            builder.hasPeleSettings() -> {
                if (builder.peleSettings.hasSportTapButtonSensitivity()) {
                    SportTapButtonSensitivityMapper.convertPeleSensitivity(builder.peleSettings.sportTapButtonSensitivity)
                } else null
            }
            builder.hasMessiSettings() -> {
                if (builder.messiSettings.hasSportTapButtonSensitivity()) {
                    SportTapButtonSensitivityMapper.convertMessiSensitivity(builder.messiSettings.sportTapButtonSensitivity)
                } else null
            }
            builder.hasIconSettings() -> {
                if (builder.iconSettings.hasSportTapButtonSensitivity()) {
                    SportTapButtonSensitivityMapper.convertIconSensitivity(builder.iconSettings.sportTapButtonSensitivity)
                } else null
            }
            builder.hasChironSettings() -> {
                if (builder.chironSettings.hasSportTapButtonSensitivity()) {
                    SportTapButtonSensitivityMapper.convertChironSensitivity(builder.chironSettings.sportTapButtonSensitivity)
                } else null
            }
            builder.hasJeepSettings() -> {
                if (builder.jeepSettings.hasSportTapButtonSensitivity()) {
                    SportTapButtonSensitivityMapper.convertJeepSensitivity(builder.jeepSettings.sportTapButtonSensitivity)
                } else null
            }
            builder.hasBugattiSettings() -> {
                if (builder.bugattiSettings.hasSportTapButtonSensitivity()) {
                    SportTapButtonSensitivityMapper.convertBugattiSensitivity(builder.bugattiSettings.sportTapButtonSensitivity)
                } else null
            }
            // guitar is the last of the nine device messages checked; a profile with none of them
            // present yields null and keeps the info's existing sensitivity.
            builder.hasGuitarSettings() -> {
                if (builder.guitarSettings.hasSportTapButtonSensitivity()) {
                    SportTapButtonSensitivityMapper.convertGuitarSensitivity(builder.guitarSettings.sportTapButtonSensitivity)
                } else null
            }
            else -> null
        }
    }
}
