/*
 * Wraps a TrainingAppState under the key training_app_state so it can be handled as a
 * UiStateEvent.
 */
package fi.velvotro.polarflow.models.voicefeedback

import com.google.gson.annotations.SerializedName

data class TrainingAppUiStateEvent(
    @SerializedName("training_app_state") val trainingAppState: TrainingAppState
) : UiStateEvent
