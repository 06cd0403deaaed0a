/*
 * Gson fills remoteReferenceList from the JSON field fitnessTestReferences when deserializing.
 */
package fi.velvotro.polarflow.data.fitnesstest

import com.google.gson.annotations.SerializedName

data class FitnessTestReferenceList(
    @SerializedName("fitnessTestReferences")
    val remoteReferenceList: List<FitnessTestRemoteReference>
)
