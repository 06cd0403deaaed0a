/*
 * Builds and completes a user's physical-data protobuf message, filling each absent attribute with
 * a fixed default or with a value estimated from other attributes. defaultPbUserPhysData builds a
 * full message from the constants below. toEntity takes a possibly partial message, keeps the
 * fields it has, fills only the missing ones and serialises the result into a
 * UserPhysicalInformationRoomEntity. Both follow one dependency chain: birthday gives age, and age
 * gives maximum heart rate and then the two heart rate thresholds; gender, height and weight give
 * VO2max; VO2max gives running maximum aerobic speed and FTP; that speed and weight give maximum
 * aerobic power. parseToPhysData reads stored bytes back into the message.
 */
package fi.velvotro.polarflow.core.database.domains.userphysicalinformation

import com.google.protobuf.InvalidProtocolBufferException
import timeutil.DateTimeUtils.epochSystemDateTime
import timeutil.DateTimeUtils.yearsSince
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.core.utils.Vo2MaxUtils
import fi.velvotro.polarflow.core.utils.toLocalDate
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
import org.joda.time.LocalDate
import app.units.PowerZoneCalculator
import app.units.SpeedZoneUtils

/**
 * Log tag used only for the out-of-range threshold messages in toEntity.
 */
private const val TAG = "UserPhysicalInformationProtoUtils"
/**
 * Weight in kilograms and height in centimetres, as the VO2max estimate below reads them. Both are
 * also reused as inputs to the power estimates, not just stored.
 */
private const val DEFAULT_WEIGHT = 70.0f
private const val DEFAULT_HEIGHT = 170.0f
/**
 * Every heart rate attribute that is defaulted or derived here (maximum, resting, aerobic and
 * anaerobic threshold) is tagged with this source.
 */
private val defaultHrSource = PbUserHrAttribute.HrSettingSource.SOURCE_DEFAULT
private val defaultGender = PbUserGender.Gender.FEMALE
/**
 * Fixed default birthday. Ages derived from it are computed on every call, so the default maximum
 * heart rate depends on the date the code runs.
 */
private val defaultBirthDay = LocalDate(1980, 1, 1)
private val defaultTrainingBackground = PbUserTrainingBackground.TrainingBackground.OCCASIONAL
private val defaultTypicalDay = PbUserTypicalDay.TypicalDay.MOSTLY_SITTING
/**
 * Default sleep goal of 480 minutes, written to PbSleepGoal.sleepGoalMinutes.
 */
private const val DEFAULT_SLEEP_GOAL_MINUTES = 480

/**
 * Returns a fully populated message with no caller input besides the heart rate calculator. Each
 * attribute builder stays unbuilt until the final assembly, so later estimates can read values
 * such as defaultMaxHr.value and defaultGender.value from the builders directly.
 */
fun defaultPbUserPhysData(defaultHRValuesCalculator: DefaultHRValuesCalculator): PbUserPhysData {
    // One timestamp is taken once and shared, so every attribute and the message itself carry the
    // same lastModified.
    val currentDateTime = epochSystemDateTime()
    val userAge = yearsSince(defaultBirthDay)

    val defaultWeight = PbUserWeight.newBuilder().apply {
        value = DEFAULT_WEIGHT
        settingSource = PbUserWeight.WeightSettingSource.SOURCE_DEFAULT
        lastModified = currentDateTime
    }

    val defaultHeight = PbUserHeight.newBuilder().apply {
        value = DEFAULT_HEIGHT
        lastModified = currentDateTime
    }

    val defaultBirthday = PbUserBirthday.newBuilder().apply {
        value = PbDate.newBuilder().apply {
            day = defaultBirthDay.dayOfMonth
            month = defaultBirthDay.monthOfYear
            year = defaultBirthDay.year
        }.build()
        lastModified = currentDateTime
    }

    val defaultGender = PbUserGender.newBuilder().apply {
        value = defaultGender
        lastModified = currentDateTime
    }

    val defaultMaxHr = PbUserHrAttribute.newBuilder().apply {
        // The default maximum heart rate comes from the age derived from the default birthday. The
        // two thresholds further down are derived from this value in turn.
        value = defaultHRValuesCalculator.getDefaultHrMax(userAge)
        lastModified = currentDateTime
        settingSource = defaultHrSource
    }

    val defaultTrainingBackground = PbUserTrainingBackground.newBuilder().apply {
        value = defaultTrainingBackground
        lastModified = currentDateTime
    }

    val defaultTypicalDay = PbUserTypicalDay.newBuilder().apply {
        value = defaultTypicalDay
        lastModified = currentDateTime
    }

    val defaultSleepGoal = PbSleepGoal.newBuilder().apply {
        sleepGoalMinutes = DEFAULT_SLEEP_GOAL_MINUTES
        lastModified = currentDateTime
    }

    // The VO2max estimate uses the default age, the gender already set on its builder (mapped to
    // the calculation library's type), and the default height and weight as doubles. Its result
    // feeds the speed, power and FTP estimates below, which is why these are tagged
    // SOURCE_ESTIMATE rather than SOURCE_DEFAULT.
    val defaultVo2Max = Vo2MaxUtils.getDefaultVo2Max(
        age = userAge,
        gender = defaultGender.value.toPolarMathType(),
        heightCm = DEFAULT_HEIGHT.toDouble(),
        weightKilos = DEFAULT_WEIGHT.toDouble()
    )

    val defaultUserVo2Max = PbUserVo2Max.newBuilder().apply {
        value = defaultVo2Max
        settingSource = PbUserVo2Max.Vo2MaxSettingSource.SOURCE_ESTIMATE
        lastModified = currentDateTime
    }

    // The maximum aerobic speed is kept in a local because the maximum aerobic power on the next
    // builder is derived from it together with the default weight.
    val defaultMas = SpeedZoneUtils.vo2MaxToMas(defaultVo2Max)

    val defaultMaximumAerobicSpeed = PbUserMaximumAerobicSpeed.newBuilder().apply {
        value = defaultMas
        settingSource = PbUserMaximumAerobicSpeed.MASSettingSource.SOURCE_ESTIMATE
        lastModified = currentDateTime
    }

    val defaultMaximumAerobicPower = PbUserMaximumAerobicPower.newBuilder().apply {
        value = PowerZoneCalculator.masToMap(defaultMas, DEFAULT_WEIGHT)
        settingSource = PbUserMaximumAerobicPower.MAPSettingSource.SOURCE_ESTIMATE
        lastModified = currentDateTime
    }

    val defaultFtp = PbUserFunctionalThresholdPower.newBuilder().apply {
        // FTP is derived from VO2max and weight directly, not from the aerobic power value.
        value = PowerZoneCalculator.ftpFromVo2Max(defaultVo2Max, DEFAULT_WEIGHT)
        settingSource =
            PbUserFunctionalThresholdPower.FTPSettingSource.SOURCE_ESTIMATE
        lastModified = currentDateTime
    }

    val defaultRestingHeartRate = PbUserHrAttribute.newBuilder().apply {
        value = defaultHRValuesCalculator.getDefaultHrRest()
        settingSource = defaultHrSource
        lastModified = currentDateTime
    }

    val defaultAerobicThreshold = PbUserHrAttribute.newBuilder().apply {
        // Both thresholds are derived from the maximum heart rate builder's value, so that builder
        // must be filled first. No range check is applied here, unlike in toEntity.
        value = defaultHRValuesCalculator.getDefaultAerobicThreshold(defaultMaxHr.value)
        settingSource = defaultHrSource
        lastModified = currentDateTime
    }

    val defaultAnaerobicThreshold = PbUserHrAttribute.newBuilder().apply {
        value = defaultHRValuesCalculator.getDefaultAnaerobicThreshold(defaultMaxHr.value)
        settingSource = defaultHrSource
        lastModified = currentDateTime
    }

    // Assembles the message from the built sub-messages. Only here is the message-level
    // lastModified set; toEntity leaves the incoming one untouched.
    return PbUserPhysData.newBuilder().apply {
        birthday = defaultBirthday.build()
        gender = defaultGender.build()
        weight = defaultWeight.build()
        height = defaultHeight.build()
        maximumHeartrate = defaultMaxHr.build()
        trainingBackground = defaultTrainingBackground.build()
        typicalDay = defaultTypicalDay.build()
        sleepGoal = defaultSleepGoal.build()
        runningMaximumAerobicSpeed = defaultMaximumAerobicSpeed.build()
        runningMaximumAerobicPower = defaultMaximumAerobicPower.build()
        vo2Max = defaultUserVo2Max.build()
        functionalThresholdPower = defaultFtp.build()
        restingHeartrate = defaultRestingHeartRate.build()
        this.lastModified = currentDateTime
        aerobicThreshold = defaultAerobicThreshold.build()
        anaerobicThreshold = defaultAnaerobicThreshold.build()
    }.build()
}

// Accepted heart rate ranges for the training thresholds
private fun isAerobicThresholdValid(threshold: Int) = threshold in 50..216
private fun isAnaerobicThresholdValid(threshold: Int) = threshold in 70..228

/**
 * Declared for Java callers. Malformed or truncated bytes make protobuf's parseFrom throw instead
 * of returning a partial message.
 */
@Throws(InvalidProtocolBufferException::class)
fun ByteArray.parseToPhysData(): PbUserPhysData = PbUserPhysData.parseFrom(this)

/**
 * Completes the message and wraps it for storage under the given user id. Inside the builder
 * block, this@toEntity is the incoming message and this@toBuilder is the copy being filled, which
 * starts with all of the incoming fields. Later estimates read the builder, not the input, so each
 * one sees values already resolved above it. Because of this, the order of the assignments
 * matters: birthday before maximum heart rate; birthday, gender, height and weight before VO2max;
 * VO2max before speed and FTP; speed before power; maximum heart rate before the thresholds.
 */
fun PbUserPhysData.toEntity(
    id: Long,
    defaultHRValuesCalculator: DefaultHRValuesCalculator
) = toBuilder().apply toBuilder@{
    // Only fields that are filled in here get this timestamp. Fields that were present keep their
    // own lastModified.
    val currentDateTime = epochSystemDateTime()

    // Presence is judged with hasX(), so a field that is set but holds zero is kept as is.
    this.weight = if (this@toEntity.hasWeight()) {
        this@toEntity.weight
    } else {
        PbUserWeight.newBuilder().apply {
            value = DEFAULT_WEIGHT
            settingSource = PbUserWeight.WeightSettingSource.SOURCE_DEFAULT
            lastModified = currentDateTime
        }.build()
    }

    this.height = if (this@toEntity.hasHeight()) {
        this@toEntity.height
    } else {
        PbUserHeight.newBuilder().apply {
            value = DEFAULT_HEIGHT
            lastModified = currentDateTime
        }.build()
    }

    this.birthday = if (this@toEntity.hasBirthday()) {
        this@toEntity.birthday
    } else {
        PbUserBirthday.newBuilder().apply {
            value = PbDate.newBuilder().apply {
                day = defaultBirthDay.dayOfMonth
                month = defaultBirthDay.monthOfYear
                year = defaultBirthDay.year
            }.build()
            lastModified = currentDateTime
        }.build()
    }

    this.gender = if (this@toEntity.hasGender()) {
        this@toEntity.gender
    } else {
        PbUserGender.newBuilder().apply {
            value = defaultGender
            lastModified = currentDateTime
        }.build()
    }

    this.maximumHeartrate = if (this@toEntity.hasMaximumHeartrate()) {
        this@toEntity.maximumHeartrate
    } else {
        // this.birthday is the builder's birthday, already resolved above, so a missing birthday
        // falls back to the fixed default birthday before the age is computed.
        val birthday = this.birthday.value.toLocalDate()
        val userAge = yearsSince(birthday)
        val defaultMaxHr = PbUserHrAttribute.newBuilder().apply {
            value = defaultHRValuesCalculator.getDefaultHrMax(userAge)
            lastModified = currentDateTime
            settingSource = defaultHrSource
        }
        defaultMaxHr.build()
    }

    this.trainingBackground = if (this@toEntity.hasTrainingBackground()) {
        this@toEntity.trainingBackground
    } else {
        PbUserTrainingBackground.newBuilder().apply {
            value = defaultTrainingBackground
            lastModified = currentDateTime
        }.build()
    }

    this.typicalDay = if (this@toEntity.hasTypicalDay()) {
        this@toEntity.typicalDay
    } else {
        PbUserTypicalDay.newBuilder().apply {
            value = defaultTypicalDay
            lastModified = currentDateTime
        }.build()
    }

    this.sleepGoal = if (this@toEntity.hasSleepGoal()) {
        this@toEntity.sleepGoal
    } else {
        PbSleepGoal.newBuilder().apply {
            sleepGoalMinutes = DEFAULT_SLEEP_GOAL_MINUTES
            lastModified = currentDateTime
        }.build()
    }

    // If VO2max is missing, it is estimated from the resolved age, gender, height and weight,
    // which may be a mix of stored values and defaults.
    this.vo2Max = if (this@toEntity.hasVo2Max()) {
        this@toEntity.vo2Max
    } else {
        PbUserVo2Max.newBuilder().apply {
            value =
                Vo2MaxUtils.getDefaultVo2Max(
                    age = yearsSince(this@toBuilder.birthday.value.toLocalDate()),
                    gender = this@toBuilder.gender.value.toPolarMathType(),
                    heightCm = this@toBuilder.height.value.toDouble(),
                    weightKilos = this@toBuilder.weight.value.toDouble()
                )
            settingSource = PbUserVo2Max.Vo2MaxSettingSource.SOURCE_ESTIMATE
            lastModified = currentDateTime
        }.build()
    }

    // A stored speed is kept even when VO2max was just estimated. Only a missing speed is derived
    // from the builder's VO2max.
    this.runningMaximumAerobicSpeed = if (this@toEntity.hasRunningMaximumAerobicSpeed()) {
        this@toEntity.runningMaximumAerobicSpeed
    } else {
        PbUserMaximumAerobicSpeed.newBuilder().apply {
            value = SpeedZoneUtils.vo2MaxToMas(this@toBuilder.vo2Max.value)
            settingSource = PbUserMaximumAerobicSpeed.MASSettingSource.SOURCE_ESTIMATE
            lastModified = currentDateTime
        }.build()
    }

    // Maximum aerobic power uses the resolved speed, so a stored speed yields a power consistent
    // with it rather than with VO2max.
    this.runningMaximumAerobicPower = if (this@toEntity.hasRunningMaximumAerobicPower()) {
        this@toEntity.runningMaximumAerobicPower
    } else {
        PbUserMaximumAerobicPower.newBuilder().apply {
            value = PowerZoneCalculator.masToMap(
                this@toBuilder.runningMaximumAerobicSpeed.value,
                this@toBuilder.weight.value
            )
            settingSource = PbUserMaximumAerobicPower.MAPSettingSource.SOURCE_ESTIMATE
            lastModified = currentDateTime
        }.build()
    }

    this.functionalThresholdPower = if (this@toEntity.hasFunctionalThresholdPower()) {
        this@toEntity.functionalThresholdPower
    } else {
        PbUserFunctionalThresholdPower.newBuilder().apply {
            value = PowerZoneCalculator.ftpFromVo2Max(this@toBuilder.vo2Max.value, this@toBuilder.weight.value)
            settingSource = PbUserFunctionalThresholdPower.FTPSettingSource.SOURCE_ESTIMATE
            lastModified = currentDateTime
        }.build()
    }

    this.restingHeartrate = if (this@toEntity.hasRestingHeartrate()) {
        this@toEntity.restingHeartrate
    } else {
        PbUserHrAttribute.newBuilder().apply {
            value = defaultHRValuesCalculator.getDefaultHrRest()
            settingSource = defaultHrSource
            lastModified = currentDateTime
        }.build()
    }

    // Unlike the other fields, a stored threshold is kept only if it lies in the accepted range.
    // For example, a stored value of 40 fails 50..216 and is replaced.
    if (this@toEntity.hasAerobicThreshold() && isAerobicThresholdValid(this@toEntity.aerobicThreshold.value)) {
        this.aerobicThreshold = this@toEntity.aerobicThreshold
    } else {
        val newAerobicThreshold = defaultHRValuesCalculator.getDefaultAerobicThreshold(
            this@toBuilder.maximumHeartrate.value
        )
        // The recomputed value is checked again. If the calculator gives, say, 230 from a high
        // maximum heart rate, the threshold becomes the range's lower bound, 50, and the case is
        // logged.
        val valid = isAerobicThresholdValid(newAerobicThreshold)
        if (!valid) {
            Logger.debug(TAG, "Aerobic threshold out of bounds: $newAerobicThreshold, using default value: 50")
        }

        this.aerobicThreshold = PbUserHrAttribute.newBuilder().apply {
            value = if (valid) newAerobicThreshold else 50
            settingSource = defaultHrSource
            lastModified = currentDateTime
        }.build()
    }

    // Same rule as the aerobic threshold, with the accepted range 70..228 and the resolved
    // maximum heart rate as the base.
    if (this@toEntity.hasAnaerobicThreshold() && isAnaerobicThresholdValid(this@toEntity.anaerobicThreshold.value)) {
        this.anaerobicThreshold = this@toEntity.anaerobicThreshold
    } else {
        val newAnaerobicThreshold = defaultHRValuesCalculator.getDefaultAnaerobicThreshold(
            this@toBuilder.maximumHeartrate.value
        )
        val valid = isAnaerobicThresholdValid(newAnaerobicThreshold)
        if (!valid) {
            Logger.debug(TAG, "Anaerobic threshold out of bounds: $newAnaerobicThreshold, using default value: 70")
        }

        this.anaerobicThreshold = PbUserHrAttribute.newBuilder().apply {
            value = if (valid) newAnaerobicThreshold else 70
            settingSource = defaultHrSource
            lastModified = currentDateTime
        }.build()
    }
}.build().let {
    UserPhysicalInformationRoomEntity(
        userId = id,
        protoBytes = it.toByteArray()
    )
}

/**
 * Only FEMALE maps to the calculation library's FEMALE. Every other enum value, whatever it is,
 * maps to MALE.
 */
fun PbUserGender.Gender.toPolarMathType() =
    if (this == PbUserGender.Gender.FEMALE) {
        Gender.FEMALE
    } else {
        Gender.MALE
    }
