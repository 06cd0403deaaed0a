/*
 * Holds an accumulated percentage and time, read by Gson under the named JSON keys, both
 * defaulting to zero.
 */
package fi.velvotro.polarflow.models.trainingsession.trainingrecording

import com.google.gson.annotations.SerializedName

data class AccumulatedData(
    @SerializedName("accumulatedPercent")
    val accumulatedPercent: Float = 0.0f,
    @SerializedName("accumulatedTime")
    val accumulatedTime: Long = 0
) {}
