/*
 * A Gson-mapped record of one remote target reference. Each property reads the JSON field named in
 * its annotation, so ecosystemId comes from "id".
 */
package fi.velvotro.polarflow.models.trainingsessiontarget

import com.google.gson.annotations.SerializedName

data class RemoteTrainingTargetReference(
  @SerializedName("id") val ecosystemId: Long,
  @SerializedName("naturalKey") val naturalKey: String,
  @SerializedName("created") val created: String,
  @SerializedName("modified") val modified: String,
  @SerializedName("url") val url: String
)
