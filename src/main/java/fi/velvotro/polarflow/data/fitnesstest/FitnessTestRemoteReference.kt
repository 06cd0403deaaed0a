/*
 * Holds one fitness test reference as Gson reads it, with each property taken from the JSON key of
 * the same name.
 */
package fi.velvotro.polarflow.data.fitnesstest

import com.google.gson.annotations.SerializedName

data class FitnessTestRemoteReference(
    @SerializedName("id") val id: Long,
    @SerializedName("naturalKey") val naturalKey: String,
    @SerializedName("created") val created: String,
    @SerializedName("modified") val modified: String,
    @SerializedName("ownIndex") val ownIndex: Int
)
