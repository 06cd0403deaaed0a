/*
 * Carries two tutorial video strings, with Gson mapping each breathing_tutorial_video_N key to the
 * shorter tutorial_video_N property.
 */
package fi.velvotro.polarflow.models.remoteconfig_models

import com.google.gson.annotations.SerializedName

data class BreathingTutorialConfig(
    @SerializedName("breathing_tutorial_video_1") val tutorial_video_1: String,
    @SerializedName("breathing_tutorial_video_2") val tutorial_video_2: String
)
