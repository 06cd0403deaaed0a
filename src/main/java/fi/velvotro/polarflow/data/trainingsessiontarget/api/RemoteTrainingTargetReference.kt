/*
 * Gson model of one remote training target reference; its JSON id field lands in ecosystemId, the
 * key used for lookups.
 */
package fi.velvotro.polarflow.data.trainingsessiontarget.api

import com.google.gson.annotations.SerializedName

data class RemoteTrainingTargetReference(
    @SerializedName("id")
    val ecosystemId: Long,
    @SerializedName("naturalKey")
    val naturalKey: String,
    @SerializedName("created")
    val created: String,
    @SerializedName("modified")
    val modified: String,
    @SerializedName("url")
    val url: String
)
