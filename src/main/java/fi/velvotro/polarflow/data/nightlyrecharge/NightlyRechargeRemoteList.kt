/*
 * Gson wrapper that binds the server's nightlyRecoveryReferenceItemList array to refList.
 */
package fi.velvotro.polarflow.data.nightlyrecharge

import com.google.gson.annotations.SerializedName

internal data class NightlyRechargeRemoteList(
    @SerializedName("nightlyRecoveryReferenceItemList")
    val refList: List<NightlyRechargeRemoteReference>
)
