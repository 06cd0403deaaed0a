/*
 * One heart rate sample with bpm, a list of rrs values and a contact-validity flag.
 */
package fi.velvotro.polarflow.models.sensor_model

data class HeartRateData(val bpm: Int,
                         val rrs: List<Int>,
                         val contactIsValid: Boolean)
