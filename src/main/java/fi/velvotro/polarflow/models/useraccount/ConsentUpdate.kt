/*
 * Gson-mapped consent payload; the Set collapses duplicate states by equals.
 */
package fi.velvotro.polarflow.models.useraccount

import com.google.gson.annotations.SerializedName

data class ConsentUpdate(

    @SerializedName("consentStates")
    val consentStates: Set<ConsentState>

)
