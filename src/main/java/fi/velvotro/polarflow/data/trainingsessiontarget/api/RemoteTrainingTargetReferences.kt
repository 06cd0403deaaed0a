/*
 * Wraps the parsed list of remote references and finds one by its ecosystem id.
 */
package fi.velvotro.polarflow.data.trainingsessiontarget.api

import com.google.gson.annotations.SerializedName

data class RemoteTrainingTargetReferences(
    @SerializedName("trainingSessionTargetReferences")
    val referenceRemotes: List<RemoteTrainingTargetReference>
) {
    /**
     * Returns the first match in list order; null when none match or the list is empty.
     */
    fun getReferenceByEcosystemId(ecosystemId: Long): RemoteTrainingTargetReference? {
        return referenceRemotes.firstOrNull { it.ecosystemId == ecosystemId }
    }
}
