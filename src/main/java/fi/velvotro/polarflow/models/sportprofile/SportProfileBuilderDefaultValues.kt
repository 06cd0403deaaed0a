/*
 * Groups the constants used as defaults when building sport profiles: distances, a zero speed
 * threshold, a calorie count, four volume steps and a ten-minute duration.
 */
package fi.velvotro.polarflow.models.sportprofile

import app.units.UnitConverter

import fi.velvotro.polarflow.core.utils.MathUtils
import fi.velvotro.remote.representation.protobuf.Types

object SportProfileBuilderDefaultValues {
    const val DEFAULT_DISTANCE: Float = 1000f
    const val DEFAULT_SPEED_THRESHOLD: Float = 0f
    const val DEFAULT_CALORIES: Int = 50
    const val VOLUME_VALUE_OFF = 0
    const val VOLUME_VALUE_SOFT = 33
    const val VOLUME_VALUE_LOUD = 66
    const val VOLUME_VALUE_VERY_LOUD = 99

    /**
     * If milesToKilometers(1.0) returns 1.609344, this is 1609.344 rounded to one decimal, giving
     * 1609.3.
     */
    val DEFAULT_DISTANCE_IMPERIAL: Float = MathUtils.roundToDecimals(UnitConverter.milesToKilometers(1.0) * DEFAULT_DISTANCE, 1).toFloat()

    val DEFAULT_DURATION: Types.PbDuration = Types.PbDuration.newBuilder()
        .setHours(0)
        .setMinutes(10)
        .setSeconds(0)
        .setMillis(0)
        .build()
}
