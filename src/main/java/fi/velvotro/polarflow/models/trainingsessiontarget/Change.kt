/*
 * Gson-mapped record of one change to a target: when it happened, its kind, and optional old and
 * new start times.
 */
package fi.velvotro.polarflow.models.trainingsessiontarget

import com.google.gson.annotations.SerializedName

data class Change(

    @SerializedName("changeTime")
    val changeTime: String,

    @SerializedName("changeType")
    val changeType: String,

    @SerializedName("oldStartTime")
    val oldStartTime: String?,

    @SerializedName("newStartTime")
    val newStartTime: String?,
)
