/*
 * Holds a user's physical profile and turns it into a PbUserPhysData protobuf message. Read-only
 * getters derive age, the gender value for PMS and an activity level from the stored fields.
 * toProto builds the message in one builder, giving each attribute the last-modified timestamp the
 * caller passes for it. The aerobic and anaerobic thresholds are optional: each one is added only
 * when non-null, after its validate method has checked it. If it falls outside its accepted range,
 * the method substitutes the calculator's default for the maximum heart rate, or a fixed floor if
 * that default is also out of range.
 */
package fi.velvotro.polarflow.models.userphysicalinformation

import fi.velvotro.polarmathsmart.heartrate.DefaultHRValuesCalculator
import fi.velvotro.polarmathsmart.types.Gender
import fi.velvotro.remote.representation.protobuf.PhysData.PbSleepGoal
import fi.velvotro.remote.representation.protobuf.PhysData.PbUserBirthday
import fi.velvotro.remote.representation.protobuf.PhysData.PbUserFunctionalThresholdPower
import fi.velvotro.remote.representation.protobuf.PhysData.PbUserGender
import fi.velvotro.remote.representation.protobuf.PhysData.PbUserHeight
import fi.velvotro.remote.representation.protobuf.PhysData.PbUserHrAttribute
import fi.velvotro.remote.representation.protobuf.PhysData.PbUserMaximumAerobicPower
import fi.velvotro.remote.representation.protobuf.PhysData.PbUserMaximumAerobicSpeed
import fi.velvotro.remote.representation.protobuf.PhysData.PbUserPhysData
import fi.velvotro.remote.representation.protobuf.PhysData.PbUserTrainingBackground
import fi.velvotro.remote.representation.protobuf.PhysData.PbUserTypicalDay
import fi.velvotro.remote.representation.protobuf.PhysData.PbUserVo2Max
import fi.velvotro.remote.representation.protobuf.PhysData.PbUserWeight
import fi.velvotro.remote.representation.protobuf.Types.PbDate
import fi.velvotro.remote.representation.protobuf.Types.PbSystemDateTime
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.joda.time.Years

/**
 * As a data class, equality, hashCode and copy cover every constructor property. All of them are
 * var except modified, so a caller can change an instance after it is built.
 */
data class PhysicalInformation(
    var weight: Float,
    var weightSource: WeightSource?,
    var height: Float,
    var birthday: LocalDate,
    var isMale: Boolean,
    var maximumHeartRate: HeartRate,
    val modified: DateTime,
    var trainingBackground: Int,
    var typicalDay: Int,
    var sleepGoal: Int,
    var maximumAerobicSpeed: MaximumAerobicSpeed,
    var maximumAerobicPower: MaximumAerobicPower,
    var vo2max: Vo2Max,
    var functionalThresholdPower: FunctionalThresholdPower,
    var restingHeartRate: HeartRate,
    var aerobicThreshold: Int?,
    var anaerobicThreshold: Int?
) {
    /**
     * Recomputed against today's date on every read. Years.yearsBetween counts only whole years,
     * so the day before a birthday the result is still one less than the difference between the
     * calendar years.
     */
    val age: Int
        get() = Years.yearsBetween(birthday, LocalDate.now()).years

    /**
     * Only two results are possible: isMale true gives MALE, and anything else gives FEMALE.
     */
    val genderForPms: Gender
        get() {
            return if (isMale) Gender.MALE else Gender.FEMALE
        }

    // Maps the training background value to the activity level used by PMS
    val activityLevelForPms: Int
        get() = when (trainingBackground) {
            // Any trainingBackground other than 10, 20 or 30 gives the top level. For example, 40,
            // 0 or a negative value all map to 3.
            10 -> 0
            20 -> 1
            30 -> 2
            else -> 3
        }

    /**
     * Accepts 50 through 216. The upper bound is exclusive, so 217 counts as invalid.
     */
    private fun isAerobicThresholdValid(threshold: Int): Boolean {
        return 50 <= threshold && threshold < 217
    }

    /**
     * Accepts 70 through 228. The upper bound is exclusive, so 229 counts as invalid.
     */
    private fun isAnaerobicThresholdValid(threshold: Int): Boolean {
        return 70 <= threshold && threshold < 229
    }

    fun toProto(
        defaultHRValuesCalculator: DefaultHRValuesCalculator,
        protoLastModified: PbSystemDateTime,
        birthdayLastModified: PbSystemDateTime,
        genderLastModified: PbSystemDateTime,
        weightLastModified: PbSystemDateTime,
        heightLastModified: PbSystemDateTime,
        maximumHeartRateLastModified: PbSystemDateTime,
        restingHeartRateLastModified: PbSystemDateTime,
        aerobicThresholdLastModified: PbSystemDateTime,
        anaerobicThresholdLastModified: PbSystemDateTime,
        vo2maxLastModified: PbSystemDateTime,
        trainingBackgroundLastModified: PbSystemDateTime,
        typicalDayLastModified: PbSystemDateTime,
        functionalThresholdPowerLastModified: PbSystemDateTime,
        sleepGoalLastModified: PbSystemDateTime,
        maximumAerobicPowerLastModified: PbSystemDateTime,
        maximumAerobicSpeedLastModified: PbSystemDateTime
    ): PbUserPhysData {
        // The builder is kept in a local so the optional thresholds can be attached between the
        // two builder chains. The birthday is split into year, month and day fields. A null
        // weightSource is sent as SOURCE_DEFAULT.
        val physData = PbUserPhysData.newBuilder()
            .setBirthday(
                PbUserBirthday.newBuilder()
                    .setValue(
                        PbDate.newBuilder()
                            .setYear(birthday.year)
                            .setMonth(birthday.monthOfYear)
                            .setDay(birthday.dayOfMonth)
                    )
                    .setLastModified(birthdayLastModified)
            )
            .setGender(
                PbUserGender.newBuilder()
                    .setValue(if (isMale) PbUserGender.Gender.MALE else PbUserGender.Gender.FEMALE)
                    .setLastModified(genderLastModified)
            )
            .setWeight(
                PbUserWeight.newBuilder()
                    .setValue(weight)
                    .setSettingSource(weightSource?.toProto() ?: PbUserWeight.WeightSettingSource.SOURCE_DEFAULT)
                    .setLastModified(weightLastModified)
            )
            .setHeight(
                PbUserHeight.newBuilder()
                    .setValue(height)
                    .setLastModified(heightLastModified)
            )
            .setMaximumHeartrate(
                PbUserHrAttribute.newBuilder()
                    .setValue(maximumHeartRate.value)
                    .setSettingSource(maximumHeartRate.source)
                    .setLastModified(maximumHeartRateLastModified)
            )
            .setRestingHeartrate(
                PbUserHrAttribute.newBuilder()
                    .setValue(restingHeartRate.value)
                    .setSettingSource(restingHeartRate.source)
                    .setLastModified(restingHeartRateLastModified)
            )

        // A null threshold leaves the field unset in the message rather than sending a default.
        // The inner name holds the validated value, not the raw one.
        aerobicThreshold?.let {
            // The maximum heart rate only matters when the stored threshold fails the range check,
            // because it is then used to ask the calculator for a default.
            val aerobicThreshold = validateAndReturnAerobicThreshold(it, maximumHeartRate.value, defaultHRValuesCalculator)
            physData.setAerobicThreshold(
                PbUserHrAttribute.newBuilder()
                    .setValue(aerobicThreshold)
                    .setLastModified(aerobicThresholdLastModified)
            )
        }

        // Mirrors the aerobic branch, with its own range and floor.
        anaerobicThreshold?.let {
            val anaerobicThreshold = validateAndReturnAnaerobicThreshold(it, maximumHeartRate.value, defaultHRValuesCalculator)
            physData.setAnaerobicThreshold(
                PbUserHrAttribute.newBuilder()
                    .setValue(anaerobicThreshold)
                    .setLastModified(anaerobicThresholdLastModified)
            )
        }

        // trainingBackground and typicalDay are turned into enum constants with forNumber, which
        // in generated protobuf code returns null for a number the enum does not define. The
        // generated setter does not accept null.
        physData.setVo2Max(
            PbUserVo2Max.newBuilder()
                .setValue(vo2max.value)
                .setSettingSource(vo2max.source)
                .setLastModified(vo2maxLastModified)
        )
            .setTrainingBackground(
                PbUserTrainingBackground.newBuilder()
                    .setValue(PbUserTrainingBackground.TrainingBackground.forNumber(trainingBackground))
                    .setLastModified(trainingBackgroundLastModified)
            )
            .setTypicalDay(
                PbUserTypicalDay.newBuilder()
                    .setValue(PbUserTypicalDay.TypicalDay.forNumber(typicalDay))
                    .setLastModified(typicalDayLastModified)
            )
            .setFunctionalThresholdPower(
                PbUserFunctionalThresholdPower.newBuilder()
                    .setValue(functionalThresholdPower.value)
                    .setSettingSource(functionalThresholdPower.source)
                    .setLastModified(functionalThresholdPowerLastModified)
            )
            .setSleepGoal(
                PbSleepGoal.newBuilder()
                    .setSleepGoalMinutes(sleepGoal)
                    .setLastModified(sleepGoalLastModified)
            )
            .setRunningMaximumAerobicPower(
                PbUserMaximumAerobicPower.newBuilder()
                    .setValue(maximumAerobicPower.value)
                    .setSettingSource(maximumAerobicPower.source)
                    .setLastModified(maximumAerobicPowerLastModified)
            )
            .setRunningMaximumAerobicSpeed(
                PbUserMaximumAerobicSpeed.newBuilder()
                    .setValue(maximumAerobicSpeed.value)
                    .setSettingSource(maximumAerobicSpeed.source)
                    .setLastModified(maximumAerobicSpeedLastModified)
            )
            .setLastModified(protoLastModified)
        // The message-level lastModified is set from protoLastModified as the last builder step,
        // separately from the per-attribute timestamps.
        return physData.build()
    }

    /**
     * Works in three steps. A threshold in range is returned unchanged and the calculator is not
     * called. Otherwise the calculator's default for maxHeartRate is used if it is in range. If
     * not, the result is 50. For example, 140 is returned as is. 45 is replaced by the default; a
     * default of 230 would in turn become 50. The result therefore always lies in 50..216.
     */
    fun validateAndReturnAerobicThreshold(threshold: Int, maxHeartRate: Int, calculator: DefaultHRValuesCalculator): Int {
        var aerobicThreshold: Int = threshold
        if (!isAerobicThresholdValid(aerobicThreshold)) {
            aerobicThreshold = calculator.getDefaultAerobicThreshold(maxHeartRate)
            if (!isAerobicThresholdValid(aerobicThreshold)) {
                aerobicThreshold = 50
            }
        }
        return aerobicThreshold
    }

    /**
     * Follows the same three steps with the range 70..228 and a floor of 70. For example, 229
     * fails the exclusive upper bound and falls back to the calculator. A default of 60 would then
     * become 70, so the result always lies in 70..228.
     */
    fun validateAndReturnAnaerobicThreshold(threshold: Int, maxHeartRate: Int, calculator: DefaultHRValuesCalculator): Int {
        var anaerobicThreshold: Int = threshold
        if (!isAnaerobicThresholdValid(anaerobicThreshold)) {
            anaerobicThreshold = calculator.getDefaultAnaerobicThreshold(maxHeartRate)
            if (!isAnaerobicThresholdValid(anaerobicThreshold)) {
                anaerobicThreshold = 70
            }
        }
        return anaerobicThreshold
    }
}
