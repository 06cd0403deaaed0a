/*
 * Fixed subscription request for training-target events: it is never resent, has no triggers, and
 * asks for every TrainingTargetDetail entry by its lowercased name.
 */
package fi.velvotro.polarflow.models.voicefeedback

import fi.velvotro.polarflow.models.devicerestapi_models.EventName

object TrainingTargetSubscribeParams : EventSubscribeParams() {
    override val resend = false
    override val eventName = EventName.TRAINING_TARGET
    override val details = TrainingTargetDetail.values().map { it.name.lowercase() }
    override val triggers: List<String> = emptyList()
}
