/*
 * Gson-mapped wrapper whose single list is read from the JSON key jumpTestResultReferenceList.
 */
package fi.velvotro.polarflow.data.jumptest

import com.google.gson.annotations.SerializedName

data class JumpTestLists(

    @SerializedName("jumpTestResultReferenceList")
    val jumpTestRemoteReferenceList: List<JumpTestRemoteReference>
)
