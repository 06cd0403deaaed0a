/*
 * A Gson-mapped list of remote target references read from the trainingSessionTargetReferences
 * field.
 */
package fi.velvotro.polarflow.models.trainingsessiontarget

import com.google.gson.annotations.SerializedName

data class RemoteTrainingTargetReferences(
  @SerializedName("trainingSessionTargetReferences") val referenceRemotes: List<RemoteTrainingTargetReference>
) {
  /**
   * Returns the first reference whose ecosystemId matches, or null when none does. Later
   * duplicates are never reached.
   */
  fun getReferenceByEcosystemId(ecosystemId: Long): RemoteTrainingTargetReference? {
    return referenceRemotes.find { it.ecosystemId == ecosystemId }
  }
}
