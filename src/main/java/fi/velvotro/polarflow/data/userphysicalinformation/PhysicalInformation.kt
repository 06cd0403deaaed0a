/*
 * Holds a user's physical profile (body measures, heart rates, training and threshold values) and
 * builds it either from a UserPhysicalInformation or directly from a PbUserPhysData protobuf
 * message. Age, Gender and an activity level are derived on each read from the stored fields.
 * Weight also has a source, which only setWeight records and weightSource reads back.
 */
package fi.velvotro.polarflow.data.userphysicalinformation

import fi.velvotro.polarflow.data.UserPhysicalInformation
import fi.velvotro.polarmathsmart.types.Gender
import fi.velvotro.remote.representation.protobuf.PhysData
import org.joda.time.LocalDate
import org.joda.time.Years

/**
 * Physical information
 */
data class PhysicalInformation(
        var weight: Float,
        var height: Float,
        var birthday: LocalDate,
        var isMale: Boolean,
        var maximumHeartRate: Int,
        val modified: String,
        var trainingBackground: Int,
        var typicalDay: Int,
        var sleepGoal: Int,
        var maximumAerobicSpeed: MaximumAerobicSpeed,
        var maximumAerobicPower: MaximumAerobicPower,
        var vo2max: Vo2Max,
        var functionalThresholdPower: FunctionalThresholdPower,
        var restingHeartRate: Int,
        var aerobicThreshold: Int?,
        var anaerobicThreshold: Int?) {

    /**
     * Not a constructor parameter, so the data class equals, hashCode, toString and copy ignore
     * it, and a copy starts with it null again.
     */
    private var source: Int? = null

    val age: Int
        get() {
            // Counts whole years from birthday to today's date, recomputed on each read; a
            // birthday falling one day after today's month and day yields one year fewer.
            return Years.yearsBetween(birthday, LocalDate.now()).years
        }

    val genderForPms: Gender
        get() {
            // Any false isMale maps to FEMALE, so no other gender can come out of this getter.
            return if (isMale) {
                Gender.MALE
            } else {
                Gender.FEMALE
            }
        }

    // Maps the training background value to an activity level from 0 to 3
    val activityLevelForPms: Int
        get() {
            // Only the exact values 10, 20 and 30 match; anything else, such as 0, 25 or a
            // negative number, falls to 3.
            return when(trainingBackground) {
                10 -> 0
                20 -> 1
                30 -> 2
                else -> 3
            }
        }

    /**
     * Stays null until setWeight runs; assigning weight through its plain setter leaves this
     * unchanged, pairing the new weight with the old source.
     */
    val weightSource: Int?
        get() = source

    /**
     * The only code that writes source, so weight and its source change together here.
     */
    fun setWeight(weight: Float, source: Int) {
        this.weight = weight
        this.source = source
    }

    /**
     * Any gender other than MALE becomes false. When proto is null, lastModified becomes the text
     * "null", because toString on a null receiver gives that string. The thresholds are null when
     * proto is null or lacks them.
     */
    constructor(userPhysicalInformation: UserPhysicalInformation) : this(
            userPhysicalInformation.weight,
            userPhysicalInformation.height,
            userPhysicalInformation.birthDate,
            userPhysicalInformation.gender == PhysData.PbUserGender.Gender.MALE,
            userPhysicalInformation.maxHr,
            userPhysicalInformation.proto?.lastModified.toString(),
            userPhysicalInformation.trainingBackground.number,
            userPhysicalInformation.typicalDay.number,
            userPhysicalInformation.sleepGoalMinutes,
            userPhysicalInformation.maximumAerobicSpeed,
            userPhysicalInformation.maximumAerobicPower,
            userPhysicalInformation.vo2max,
            userPhysicalInformation.functionalThresholdPower,
            userPhysicalInformation.restHr,
            userPhysicalInformation.proto?.takeIf { it.hasAerobicThreshold() }?.aerobicThreshold?.value,
            userPhysicalInformation.proto?.takeIf { it.hasAnaerobicThreshold() }?.anaerobicThreshold?.value)

    /**
     * Builds directly from protobuf data; the thresholds are null when the proto has none,
     * and lastModified is kept only as its string form.
     */
    constructor(userPhysData: PhysData.PbUserPhysData) : this(
            UserPhysicalInformation.getWeight(userPhysData),
            UserPhysicalInformation.getHeight(userPhysData),
            UserPhysicalInformation.getBirthDate(userPhysData),
            UserPhysicalInformation.getGender(userPhysData) == PhysData.PbUserGender.Gender.MALE,
            UserPhysicalInformation.getMaxHr(userPhysData),
            userPhysData.lastModified.toString(),
            UserPhysicalInformation.getTrainingBackground(userPhysData).number,
            UserPhysicalInformation.getTypicalDay(userPhysData).number,
            UserPhysicalInformation.getSleepGoalMinutes(userPhysData),
            UserPhysicalInformation.getMaximumAerobicSpeed(userPhysData),
            UserPhysicalInformation.getMaximumAerobicPower(userPhysData),
            UserPhysicalInformation.getVo2max(userPhysData),
            UserPhysicalInformation.getFunctionalThresholdPower(userPhysData),
            UserPhysicalInformation.getRestHr(userPhysData),
            if (userPhysData.hasAerobicThreshold()) userPhysData.aerobicThreshold.value else null,
            if (userPhysData.hasAnaerobicThreshold()) userPhysData.anaerobicThreshold.value else null)

}
