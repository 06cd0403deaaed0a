/*
 * Fixed subscription settings for training app state events, with no triggers.
 */
package fi.velvotro.polarflow.models.voicefeedback

import fi.velvotro.polarflow.models.devicerestapi_models.EventName

object TrainingAppStateSubscribeParams : EventSubscribeParams() {
    override val eventName = EventName.TRAINING_APP_STATE
    /**
     * The details asked for are the lower-cased names of every TrainingAppStateDetail constant.
     */
    override val details = TrainingAppStateDetail.values().map { it.name.lowercase() }
    override val triggers = emptyList<String>()
    /**
     * The unsubscribe text is empty.
     */
    override fun unsubscribe(): String = ""
    /**
     * True here, while LapDataSubscribeParams sets it false.
     */
    override val resend: Boolean = true
}
