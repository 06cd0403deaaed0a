/*
 * One sample with bpm, ppInMs, movement and contact flags; ppErrorEstimate is zero unless given.
 */
package fi.velvotro.polarflow.models.sensor_model

data class PPData(val bpm: Int,
                  val ppInMs: Int,
                  val ppErrorEstimate: Int = 0,
                  val presenceOfMovement: Boolean,
                  val contactIsValid: Boolean)
