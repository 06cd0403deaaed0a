/*
 * Gson-mapped list of event names under the "events" key, empty by default.
 */
package fi.velvotro.polarflow.models.devicerestapi_models

import com.google.gson.annotations.SerializedName

data class Events(@SerializedName("events")
                  val events: List<String> = emptyList())
