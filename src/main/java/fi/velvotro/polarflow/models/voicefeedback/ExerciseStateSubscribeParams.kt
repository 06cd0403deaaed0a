/*
 * Subscription parameters for the EXERCISE_STATE event. They ask for every ExerciseStateDetail
 * name in lowercase, with no triggers or resend.
 */
package fi.velvotro.polarflow.models.voicefeedback

import fi.velvotro.polarflow.models.devicerestapi_models.EventName

object ExerciseStateSubscribeParams : EventSubscribeParams() {
    override val eventName = EventName.EXERCISE_STATE
    override val details = ExerciseStateDetail.values().map { it.name.lowercase() }
    override val triggers = emptyList<String>()
    override val resend = false
}
