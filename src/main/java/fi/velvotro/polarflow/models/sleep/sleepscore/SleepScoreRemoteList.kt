/*
 * Gson maps the JSON array named sleepScoreReferenceItemList into references.
 */
package fi.velvotro.polarflow.models.sleep.sleepscore

import com.google.gson.annotations.SerializedName

data class SleepScoreRemoteList(
    @SerializedName("sleepScoreReferenceItemList")
    val references: List<SleepScoreRemoteReference>
)
