/*
 * Wraps the JSON array under fitnessTestReferences so Gson can deserialize the whole list.
 */
package fi.velvotro.polarflow.models.fitnesstest

import com.google.gson.annotations.SerializedName

data class FitnessTestReferenceList(
    @SerializedName("fitnessTestReferences")
    val remoteReferenceList: List<FitnessTestRemoteReference>
)
