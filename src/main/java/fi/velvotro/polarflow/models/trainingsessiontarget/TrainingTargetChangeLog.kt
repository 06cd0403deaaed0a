/*
 * Gson model of one target's change log; its derived values read the first change, or the latest
 * change carrying a new start time.
 */
package fi.velvotro.polarflow.models.trainingsessiontarget

import com.google.gson.annotations.SerializedName

data class TrainingTargetChangeLog(
    @SerializedName("id") val id: Long,
    @SerializedName("url") val url: String,
    @SerializedName("changes") val changes: List<Change>,
) {
    val changeTime get() = changes.first().changeTime
    val oldStartTime get() = changes.first().oldStartTime
    val startTime get() = changes.lastOrNull { it.newStartTime != null }?.newStartTime
    /**
     * An empty change list counts as deleted rather than failing.
     */
    val isDeleted get() = changes.isEmpty() || (changes.first().changeType == "DELETED")
}
