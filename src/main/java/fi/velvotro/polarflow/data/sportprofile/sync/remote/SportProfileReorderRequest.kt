/*
 * Gson body wrapping a list of sport profile id references under sportProfileReferenceList.
 */
package fi.velvotro.polarflow.data.sportprofile.sync.remote

import com.google.gson.annotations.SerializedName

data class SportProfileReorderRequest(
    @SerializedName("sportProfileReferenceList")
    val sportProfileReferenceList: List<SportProfileReorderReference>
)
