/*
 * Holds one entry of a training session change log, with each property bound to its JSON key
 * through Gson's SerializedName annotation.
 */
package fi.velvotro.polarflow.data.trainingsession.sync

import com.google.gson.annotations.SerializedName

data class TrainingSessionChange(
    @SerializedName("changeType")
    val changeType: String = "",
    @SerializedName("changeTime")
    val changeTime: String = "",
    @SerializedName("newStartTime")
    val newStartTime: String = "",
    @SerializedName("oldStartTime")
    val oldStartTime: String = "")
