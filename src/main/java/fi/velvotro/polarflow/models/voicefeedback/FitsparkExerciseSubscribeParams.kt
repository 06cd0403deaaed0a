/*
 * Subscription parameters for the FITSPARK_EXERCISE event. They request every
 * FitSparkExerciseDetail name in lowercase, with no triggers and no resend.
 */
package fi.velvotro.polarflow.models.voicefeedback

import fi.velvotro.polarflow.models.devicerestapi_models.EventName

object FitsparkExerciseSubscribeParams : EventSubscribeParams() {
    override val eventName = EventName.FITSPARK_EXERCISE
    override val details = FitSparkExerciseDetail.values().map { it.name.lowercase() }
    override val triggers = emptyList<String>()
    override val resend = false
}
