/*
 * Holds one distance for spoken feedback in four unit fields, given directly or all derived
 * together from a single millimeter count.
 */
package fi.velvotro.polarflow.models.voicefeedback

import app.units.UnitConverter

data class VoiceFeedbackDistance(
    val kilometers: Float,
    val meters: Int,
    val miles: Float,
    val yards: Int
) {
    /**
     * Zero is judged from kilometers alone.
     */
    val isZero: Boolean
        get() = kilometers == 0f

    /**
     * Runs the same millimeter count through four UnitConverter conversions, one for each field.
     */
    constructor(millimeters: Int) : this(
        UnitConverter.conversions.millimetersToMeters(millimeters),
        UnitConverter.conversions.remainderAfterKilometers(millimeters),
        UnitConverter.conversions.toMilesFromMeters(millimeters.toDouble()).toFloat(),
        UnitConverter.conversions.remainderYardsInMile(millimeters)
    )
}
