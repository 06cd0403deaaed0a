/*
 * Gson model of one entry in a training target change log; the old and new start times may be
 * absent from the JSON.
 */
package fi.velvotro.polarflow.data.trainingsessiontarget.api

import com.google.gson.annotations.SerializedName

data class Change(
        @SerializedName("changeTime")
        val changeTime: String,
        @SerializedName("changeType")
        val changeType: String,
        @SerializedName("oldStartTime")
        val oldStartTime: String?,
        @SerializedName("newStartTime")
        val newStartTime: String?
)
