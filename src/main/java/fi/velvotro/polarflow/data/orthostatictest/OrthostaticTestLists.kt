/*
 * Wraps the remote references that Gson reads from the orthostaticTestResultReferenceList JSON
 * key.
 */
package fi.velvotro.polarflow.data.orthostatictest

import com.google.gson.annotations.SerializedName

data class OrthostaticTestLists(
    @SerializedName("orthostaticTestResultReferenceList") val orthostaticTestRemoteReferenceList: List<OrthostaticTestRemoteReference>
)
