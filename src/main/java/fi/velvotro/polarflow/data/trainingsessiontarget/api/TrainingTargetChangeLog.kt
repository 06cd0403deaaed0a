/*
 * Gson model of one target's change history, with properties derived from its changes list.
 */
package fi.velvotro.polarflow.data.trainingsessiontarget.api

import com.google.gson.annotations.SerializedName

data class TrainingTargetChangeLog(
        @SerializedName("id")
        val id: Long,
        @SerializedName("url")
        val url: String,
        @SerializedName("changes")
        val changes: List<Change>
) {
    /**
     * Throws on an empty changes list, as oldStartTime does, so check isDeleted first.
     */
    val changeTime: String
        get() = changes.first().changeTime
    val oldStartTime: String?
        get() = changes.first().oldStartTime
    /**
     * Latest non-null newStartTime wins: new times A, null, B give B.
     */
    val startTime: String?
        get() = changes.lastOrNull { it.newStartTime != null }?.newStartTime
    val isDeleted: Boolean
        get() = changes.isEmpty() || changes.first().changeType == "DELETED"
}
