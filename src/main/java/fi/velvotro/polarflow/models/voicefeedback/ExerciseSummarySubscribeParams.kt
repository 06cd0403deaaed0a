/*
 * Subscription parameters for the EXERCISE_SUMMARY event. They ask for every ExerciseSummaryDetail
 * name in lowercase, with no triggers or resend.
 */
package fi.velvotro.polarflow.models.voicefeedback

import fi.velvotro.polarflow.models.devicerestapi_models.EventName

object ExerciseSummarySubscribeParams : EventSubscribeParams() {
    override val eventName = EventName.EXERCISE_SUMMARY
    override val details = ExerciseSummaryDetail.values().map { it.name.lowercase() }
    override val triggers = emptyList<String>()
    override val resend = false
}
