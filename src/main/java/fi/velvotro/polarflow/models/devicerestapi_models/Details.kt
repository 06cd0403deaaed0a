/*
 * Gson-mapped list of detail names under the "details" key, empty by default.
 */
package fi.velvotro.polarflow.models.devicerestapi_models

import com.google.gson.annotations.SerializedName

data class Details(@SerializedName("details")
                   val details: List<String> = emptyList())
