/*
 * Converts protobuf physical-data messages into app models: each extension copies a message's
 * value and setting source into the matching model, and weight setting sources map one to one onto
 * WeightSource.
 */
package fi.velvotro.polarflow.models.userphysicalinformation

import fi.velvotro.remote.representation.protobuf.PhysData

const val DEFAULT_WEIGHT_KG = 70f
const val DEFAULT_HEIGHT_CM = 170f

private const val AEROBIC_THRESHOLD_MIN = 50
private const val ANAEROBIC_THRESHOLD_MIN = 70
private const val AEROBIC_THRESHOLD_MAX = 216
private const val ANAEROBIC_THRESHOLD_MAX = 228
private const val PMS_ACTIVITY_LEVEL_LOW = 0
private const val PMS_ACTIVITY_LEVEL_MODERATE = 1
private const val PMS_ACTIVITY_LEVEL_HIGH = 2
private const val PMS_ACTIVITY_LEVEL_VERY_HIGH = 3

/**
 * A null receiver gives null; otherwise the when, which must cover every proto constant to
 * compile, maps each of the three sources to the same-named WeightSource.
 */
fun PhysData.PbUserWeight.WeightSettingSource?.toWeightSource(): WeightSource? {
    return this?.let {
        when (it) {
            PhysData.PbUserWeight.WeightSettingSource.SOURCE_DEFAULT -> WeightSource.DEFAULT
            PhysData.PbUserWeight.WeightSettingSource.SOURCE_USER -> WeightSource.USER
            PhysData.PbUserWeight.WeightSettingSource.SOURCE_MEASURED -> WeightSource.MEASURED
        }
    }
}

/**
 * Delegates to the Vo2Max secondary constructor, which copies both value and setting source.
 */
fun PhysData.PbUserVo2Max.toVo2Max(): Vo2Max {
    return Vo2Max(this)
}

fun PhysData.PbUserMaximumAerobicPower.toMaximumAerobicPower(): MaximumAerobicPower {
    return MaximumAerobicPower(value, settingSource)
}

fun PhysData.PbUserFunctionalThresholdPower.toFunctionalThresholdPower(): FunctionalThresholdPower {
    return FunctionalThresholdPower(value, settingSource)
}

fun PhysData.PbUserHrAttribute.toHeartRate(): HeartRate {
    return HeartRate(value, settingSource)
}

fun PhysData.PbUserMaximumAerobicSpeed.toMaximumAerobicSpeed(): MaximumAerobicSpeed {
    return MaximumAerobicSpeed(value, settingSource)
}
