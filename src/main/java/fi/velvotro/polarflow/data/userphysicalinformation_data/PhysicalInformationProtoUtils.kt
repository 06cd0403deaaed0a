/*
 * Builds the PhysicalInformation model from a PbUserPhysData message: each getter uses a field
 * when the message has it, and otherwise falls back to a fixed default or an estimate. Most
 * getters also accept null and return a default for it. Estimates feed one another: VO2max comes
 * from birth date, gender, height and weight; maximum aerobic speed comes from VO2max; maximum
 * aerobic power comes from that speed and weight; and functional threshold power comes from VO2max
 * and weight. Measured values are paired with a setting source, which is taken from the message or
 * set to SOURCE_DEFAULT or SOURCE_ESTIMATE. getUserPhysicalInformation calls the getters to fill
 * every model field.
 */
package fi.velvotro.polarflow.data.userphysicalinformation_data

import timeutil.DateTimeUtils as AgeUtils

import app.units.PowerZoneCalculator
import app.units.SpeedZoneUtils

import fi.velvotro.polarflow.core.utils.DateTimeUtils
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.core.utils.Vo2MaxUtils
import fi.velvotro.polarflow.models.userphysicalinformation.FunctionalThresholdPower
import fi.velvotro.polarflow.models.userphysicalinformation.HeartRate
import fi.velvotro.polarflow.models.userphysicalinformation.MaximumAerobicPower
import fi.velvotro.polarflow.models.userphysicalinformation.MaximumAerobicSpeed
import fi.velvotro.polarflow.models.userphysicalinformation.PhysicalInformation
import fi.velvotro.polarflow.models.userphysicalinformation.Vo2Max
import fi.velvotro.polarflow.models.userphysicalinformation.WeightSource
import fi.velvotro.polarmathsmart.heartrate.DefaultHRValuesCalculator
import fi.velvotro.polarmathsmart.heartrate.DefaultHRValuesCalculatorAndroidImpl
import fi.velvotro.polarmathsmart.types.Gender
import fi.velvotro.remote.representation.protobuf.PhysData.PbUserFunctionalThresholdPower
import fi.velvotro.remote.representation.protobuf.PhysData.PbUserGender
import fi.velvotro.remote.representation.protobuf.PhysData.PbUserHrAttribute
import fi.velvotro.remote.representation.protobuf.PhysData.PbUserMaximumAerobicPower
import fi.velvotro.remote.representation.protobuf.PhysData.PbUserMaximumAerobicSpeed
import fi.velvotro.remote.representation.protobuf.PhysData.PbUserPhysData
import fi.velvotro.remote.representation.protobuf.PhysData.PbUserTrainingBackground
import fi.velvotro.remote.representation.protobuf.PhysData.PbUserTypicalDay
import fi.velvotro.remote.representation.protobuf.PhysData.PbUserVo2Max

import org.joda.time.DateTimeZone
import org.joda.time.LocalDate

@Suppress("TooManyFunctions", "UndocumentedPublicClass")
object PhysicalInformationProtoUtils {

    /**
     * When the stored value is missing, this falls back to an age-based default. The age is
     * counted from getBirthDate, so an unset birthday means age since 1980-01-01. The generated
     * protobuf getter reads an unset maximumHeartrate as 0, so a message without the field takes
     * the second branch.
     */
    private fun getMaxHr(data: PbUserPhysData?, defaultHRValuesCalculator: DefaultHRValuesCalculator = DefaultHRValuesCalculatorAndroidImpl()): Int {
        return when {
            data == null -> {
                val age = AgeUtils.yearsSince(getBirthDate(null))
                defaultHRValuesCalculator.getDefaultHrMax(age)
            }
            data.maximumHeartrate.value == 0 -> {
                val age = AgeUtils.yearsSince(getBirthDate(data))
                defaultHRValuesCalculator.getDefaultHrMax(age)
            }
            else -> data.maximumHeartrate.value
        }
    }

    /**
     * The source is SOURCE_DEFAULT when the message, the heart rate field or its setting source is
     * absent; it does not look at the value.
     */
    private fun getMaximumHeartRateSource(data: PbUserPhysData?): PbUserHrAttribute.HrSettingSource =
            when {
                data == null || !data.hasMaximumHeartrate() || !data.maximumHeartrate.hasSettingSource() -> PbUserHrAttribute.HrSettingSource.SOURCE_DEFAULT
                else -> data.maximumHeartrate.settingSource
            }

    /**
     * Unlike the maximum, the resting default takes no age. It is used for null data, an unset
     * field and a stored 0 alike.
     */
    private fun getRestHr(data: PbUserPhysData?, defaultHRValuesCalculator: DefaultHRValuesCalculator = DefaultHRValuesCalculatorAndroidImpl()): Int =
            when {
                data == null || !data.hasRestingHeartrate() || data.restingHeartrate.value == 0 -> defaultHRValuesCalculator.getDefaultHrRest()
                else -> data.restingHeartrate.value
            }

    private fun getRestingHeartRateSource(data: PbUserPhysData?): PbUserHrAttribute.HrSettingSource =
            when {
                data == null || !data.hasRestingHeartrate() || !data.restingHeartrate.hasSettingSource() -> PbUserHrAttribute.HrSettingSource.SOURCE_DEFAULT
                else -> data.restingHeartrate.settingSource
            }

    /**
     * Year, month and day go straight into Joda's LocalDate, which throws if they do not form a
     * valid date. The 1980-01-01 fallback also sets the age used by the heart rate and VO2max
     * defaults.
     */
    fun getBirthDate(data: PbUserPhysData?): LocalDate {
        return when {
            data != null && data.hasBirthday() -> {
                val date = data.birthday.value
                LocalDate(date.year, date.month, date.day)
            }
            else -> {
                LocalDate(1980, 1, 1)
            }
        }
    }

    /**
     * For null data the result is 0 marked SOURCE_ESTIMATE, whereas the speed and power getters
     * mark their null result SOURCE_DEFAULT. A stored FTP keeps its own source, or SOURCE_DEFAULT
     * if it has none.
     */
    fun getFunctionalThresholdPower(data: PbUserPhysData?): FunctionalThresholdPower =
            when {
                data == null -> FunctionalThresholdPower(value = 0, source = PbUserFunctionalThresholdPower.FTPSettingSource.SOURCE_ESTIMATE)
                data.hasFunctionalThresholdPower() -> {
                    val ftp = data.functionalThresholdPower
                    FunctionalThresholdPower(
                            value = ftp.value,
                            source = if (ftp.hasSettingSource()) ftp.settingSource else PbUserFunctionalThresholdPower.FTPSettingSource.SOURCE_DEFAULT
                    )
                }
                else -> {
                    // data is non-null here, so getVo2max returns either the stored value or its
                    // own estimate, never the fixed 30.
                    val VO2MAX = getVo2max(data)
                    FunctionalThresholdPower(
                            value = PowerZoneCalculator.ftpFromVo2Max(VO2MAX.value, getWeight(data)),
                            source = PbUserFunctionalThresholdPower.FTPSettingSource.SOURCE_ESTIMATE
                    )
                }
            }

    /**
     * An unset gender counts as FEMALE, which makes isMale false and selects the female VO2max
     * estimate.
     */
    fun getGender(data: PbUserPhysData?): PbUserGender.Gender {
        return when {
            data == null || !data.hasGender() -> PbUserGender.Gender.FEMALE
            else -> data.gender.value
        }
    }

    fun getHeight(data: PbUserPhysData?): Float {
        return when {
            data == null || !data.hasHeight() -> 170F // default height when none is set
            else -> data.height.value
        }
    }

    /**
     * Null data gives 0 with SOURCE_DEFAULT. A stored running MAP keeps its source, falling back
     * to SOURCE_DEFAULT. Otherwise the value is estimated.
     */
    fun getMaximumAerobicPower(data: PbUserPhysData?): MaximumAerobicPower {
        return when {
            data == null -> MaximumAerobicPower(
                    value = 0,
                    source = PbUserMaximumAerobicPower.MAPSettingSource.SOURCE_DEFAULT
            )
            data.hasRunningMaximumAerobicPower() -> {
                val map = data.runningMaximumAerobicPower
                MaximumAerobicPower(
                        value = map.value,
                        source = if (map.hasSettingSource()) map.settingSource else PbUserMaximumAerobicPower.MAPSettingSource.SOURCE_DEFAULT
                )
            }
            else -> {
                // The estimate uses getWeight, so an unset weight uses the 70 kg default; an
                // IllegalArgumentException falls back to 0 with SOURCE_DEFAULT.
                try {
                    MaximumAerobicPower(
                            value = PowerZoneCalculator.masToMap(getMaximumAerobicSpeed(data).value, getWeight(data)),
                            source = PbUserMaximumAerobicPower.MAPSettingSource.SOURCE_ESTIMATE
                    )
                } catch (e: IllegalArgumentException) {
                    Logger.warn("PhysicalInformationProtoUtils", "Error when getting estimated map value!", e)
                    MaximumAerobicPower(
                            value = 0,
                            source = PbUserMaximumAerobicPower.MAPSettingSource.SOURCE_DEFAULT
                    )
                }
            }
        }
    }

    /**
     * This has the same three cases as getMaximumAerobicPower, with 0F for null data.
     */
    fun getMaximumAerobicSpeed(data: PbUserPhysData?): MaximumAerobicSpeed =
            when {
                data == null -> MaximumAerobicSpeed(
                        value = 0F,
                        source = PbUserMaximumAerobicSpeed.MASSettingSource.SOURCE_DEFAULT
                )
                data.hasRunningMaximumAerobicSpeed() -> {
                    val mas = data.runningMaximumAerobicSpeed
                    MaximumAerobicSpeed(
                            value = mas.value,
                            source = if (mas.hasSettingSource()) mas.settingSource else PbUserMaximumAerobicSpeed.MASSettingSource.SOURCE_DEFAULT
                    )
                }
                else -> {
                    MaximumAerobicSpeed(
                            value = SpeedZoneUtils.vo2MaxToMas(getVo2max(data).value),
                            source = PbUserMaximumAerobicSpeed.MASSettingSource.SOURCE_ESTIMATE
                    )
                }
            }

    /**
     * The value and the source are computed separately, each with its own fallbacks.
     */
    fun getMaximumHeartRate(data: PbUserPhysData?): HeartRate =
            HeartRate(
                    value = getMaxHr(data),
                    source = getMaximumHeartRateSource(data)
            )

    fun getRestingHeartRate(data: PbUserPhysData?): HeartRate =
            HeartRate(
                    value = getRestHr(data),
                    source = getRestingHeartRateSource(data)
            )

    /**
     * 0 stands for no sleep goal; there is no estimate.
     */
    fun getSleepGoalMinutes(data: PbUserPhysData?): Int {
        return when {
            data == null || data.sleepGoal == null || !data.sleepGoal.hasSleepGoalMinutes() -> 0
            else -> data.sleepGoal.sleepGoalMinutes
        }
    }

    /**
     * An unset background defaults to OCCASIONAL and an unset typical day to MOSTLY_SITTING; the
     * model stores their enum numbers.
     */
    fun getTrainingBackground(data: PbUserPhysData?): PbUserTrainingBackground.TrainingBackground =
            when {
                data == null || !data.hasTrainingBackground() -> PbUserTrainingBackground.TrainingBackground.OCCASIONAL
                else -> data.trainingBackground.value
            }

    fun getTypicalDay(data: PbUserPhysData?): PbUserTypicalDay.TypicalDay {
        return when {
            data == null || !data.hasTypicalDay() -> PbUserTypicalDay.TypicalDay.MOSTLY_SITTING
            else -> data.typicalDay.value
        }
    }

    /**
     * The message must be non-null. VO2max is recomputed inside the speed, power and FTP getters
     * as well as for its own field. For example, a message with only an 80 kg weight gets VO2max
     * estimated for a female born 1980-01-01, 170 cm tall, weighing 80 kg. MAS then comes from
     * that VO2max, MAP from that MAS and 80 kg, and FTP from the VO2max and 80 kg. Both heart
     * rates use their defaults.
     */
    fun getUserPhysicalInformation(userPhysData: PbUserPhysData): PhysicalInformation {
        return PhysicalInformation(
                weight = getWeight(userPhysData),
                weightSource = WeightSource.fromProto(userPhysData),
                height = getHeight(userPhysData),
                birthday = getBirthDate(userPhysData),
                isMale = getGender(userPhysData) == PbUserGender.Gender.MALE,
                maximumHeartRate = getMaximumHeartRate(userPhysData),
                modified = DateTimeUtils.fromSystemDateTime(userPhysData.lastModified, DateTimeZone.UTC),
                trainingBackground =  getTrainingBackground(userPhysData).number,
                typicalDay = getTypicalDay(userPhysData).number,
                sleepGoal = getSleepGoalMinutes(userPhysData),
                maximumAerobicSpeed = getMaximumAerobicSpeed(userPhysData),
                maximumAerobicPower = getMaximumAerobicPower(userPhysData),
                vo2max = getVo2max(userPhysData),
                functionalThresholdPower = getFunctionalThresholdPower(userPhysData),
                restingHeartRate = getRestingHeartRate(userPhysData),
                aerobicThreshold = if (userPhysData.hasAerobicThreshold()) userPhysData.aerobicThreshold.value else null,
                anaerobicThreshold = if (userPhysData.hasAnaerobicThreshold()) userPhysData.anaerobicThreshold.value else null
        )
    }

    /**
     * Null data gives a fixed 30 marked SOURCE_ESTIMATE. A stored message is handed whole to
     * Vo2Max. Otherwise the value is estimated from age, gender, height and weight, each using its
     * own default where unset.
     */
    fun getVo2max(data: PbUserPhysData?): Vo2Max =
            when {
                data == null -> Vo2Max(
                        value = 30,
                        source = PbUserVo2Max.Vo2MaxSettingSource.SOURCE_ESTIMATE
                )
                data.hasVo2Max() -> Vo2Max(
                        vo2Max = data.vo2Max
                )
                else -> {
                    // Any proto gender other than MALE is mapped to the math library's FEMALE.
                    val gender = if (getGender(data) == PbUserGender.Gender.MALE) Gender.MALE else Gender.FEMALE
                    Vo2Max(
                            value = Vo2MaxUtils.estimateVo2Max(
                                    age = AgeUtils.yearsSince(getBirthDate(data)),
                                    gender = gender,
                                    height = getHeight(data),
                                    weight = getWeight(data)
                            ),
                            source = PbUserVo2Max.Vo2MaxSettingSource.SOURCE_ESTIMATE
                    )
                }
            }

    fun getWeight(data: PbUserPhysData?): Float {
        return when {
            data == null || !data.hasWeight() -> 70F // default weight when none is set
            else -> data.weight.value
        }
    }
}
